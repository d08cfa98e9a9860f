package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an ImagesPresenter from the bus and repository providers. Each b() call creates a new
 * instance.
 */
public final class ImagesPresenterFactory implements a.a.a_2 {
    private final a.a_2<ImagesPresenter> presenterProvider;
    private final b.a.a_2<EventBus> eventBusProvider;
    private final b.a.a_2<MovieRepository> movieRepositoryProvider;

    public ImagesPresenterFactory(a.a_2<ImagesPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        // These checks run only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static a.a.a_2<ImagesPresenter> create(a.a_2<ImagesPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        return new ImagesPresenterFactory(presenterProvider, eventBusProvider, movieRepositoryProvider);
    }

    public ImagesPresenter createPresenter() {
        // The constructed presenter is passed with presenterProvider to a.a.b_2.a.
        return a.a.b_2.a(presenterProvider, new ImagesPresenter(eventBusProvider.b(), movieRepositoryProvider.b()));
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
