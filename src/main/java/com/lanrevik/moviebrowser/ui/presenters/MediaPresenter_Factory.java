package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic factory that builds a MediaPresenter for view type V. Each get() call creates a new
 * instance.
 */
public final class MediaPresenter_Factory<V extends MediaView> implements Factory<MediaPresenter<V>> {
    private final MembersInjector<MediaPresenter<V>> presenterProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;

    public MediaPresenter_Factory(MembersInjector<MediaPresenter<V>> presenterProvider, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        // These are enforced only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static <V extends MediaView> Factory<MediaPresenter<V>> create(MembersInjector<MediaPresenter<V>> presenterProvider, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        return new MediaPresenter_Factory<V>(presenterProvider, eventBusProvider, movieRepositoryProvider);
    }

    public MediaPresenter<V> createPresenter() {
        // The constructed presenter is passed with presenterProvider to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(presenterProvider, new MediaPresenter<V>(eventBusProvider.get(), movieRepositoryProvider.get()));
    }

    @Override
    public MediaPresenter<V> get() {
        return createPresenter();
    }
}
