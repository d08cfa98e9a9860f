package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic factory that builds a MediaPresenter for view type V. Each b() call creates a new
 * instance.
 */
public final class MediaPresenterFactory<V extends MediaView> implements a.a.a_2 {
    private final a.a_2<MediaPresenter<V>> presenterProvider;
    private final b.a.a_2<EventBus> eventBusProvider;
    private final b.a.a_2<MovieRepository> movieRepositoryProvider;

    public MediaPresenterFactory(a.a_2<MediaPresenter<V>> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        // These are enforced only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static <V extends MediaView> a.a.a_2<MediaPresenter<V>> create(a.a_2<MediaPresenter<V>> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider) {
        return new MediaPresenterFactory<V>(presenterProvider, eventBusProvider, movieRepositoryProvider);
    }

    public MediaPresenter<V> createPresenter() {
        // The constructed presenter is passed with presenterProvider to a.a.b_2.a.
        return a.a.b_2.a(presenterProvider, new MediaPresenter<V>(eventBusProvider.b(), movieRepositoryProvider.b()));
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
