package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a CollectionPresenter from the bus and repository providers. Each b() call creates a new
 * instance.
 */
public final class CollectionPresenterFactory implements a.a.a_2 {
    private final a.a_2<CollectionPresenter> presenterProvider;
    private final b.a.a_2<EventBus> eventBusProvider;
    private final b.a.a_2<MovieRepository> movieRepositoryProvider;

    public CollectionPresenterFactory(a.a_2<CollectionPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        // These run only with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static a.a.a_2<CollectionPresenter> create(a.a_2<CollectionPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        return new CollectionPresenterFactory(presenterProvider, eventBusProvider, movieRepositoryProvider);
    }

    public CollectionPresenter createPresenter() {
        // The new presenter is passed with presenterProvider to a.a.b_2.a.
        return a.a.b_2.a(presenterProvider, new CollectionPresenter(eventBusProvider.b(), movieRepositoryProvider.b()));
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
