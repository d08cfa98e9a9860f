package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a MediaSummariesPresenter from the event bus and repository providers. Each b() call
 * creates a new instance.
 */
public final class MediaSummariesPresenterFactory implements a.a.a_2 {
    private final a.a_2<MediaSummariesPresenter> presenterProvider;
    private final b.a.a_2<EventBus> eventBusProvider;
    private final b.a.a_2<MovieRepository> movieRepositoryProvider;

    public MediaSummariesPresenterFactory(a.a_2<MediaSummariesPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        // These checks run only when assertions are enabled, so null providers are otherwise
        // accepted.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static a.a.a_2<MediaSummariesPresenter> create(a.a_2<MediaSummariesPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        return new MediaSummariesPresenterFactory(presenterProvider, eventBusProvider, movieRepositoryProvider);
    }

    public MediaSummariesPresenter createPresenter() {
        // The presenter is built first, then passed with presenterProvider to a.a.b_2.a, whose
        // result is returned.
        return a.a.b_2.a(presenterProvider, new MediaSummariesPresenter(eventBusProvider.b(), movieRepositoryProvider.b()));
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
