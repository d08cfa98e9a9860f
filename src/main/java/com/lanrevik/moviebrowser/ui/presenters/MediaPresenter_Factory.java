/*
 * Builds MediaPresenter instances for one view type V: the constructor takes values from the
 * EventBus and MovieRepository providers, then the stored MembersInjector runs on the new
 * presenter. V exists only at compile time, so the same class serves every MediaView subtype, and
 * no view is involved in construction.
 */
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
    private final MembersInjector<MediaPresenter<V>> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;

    public MediaPresenter_Factory(MembersInjector<MediaPresenter<V>> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
        // its first get() call inside createPresenter.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    /**
     * Generic so V is inferred from the caller's injector type, keeping MediaPresenter<V>
     * consistent between the injector and the result.
     */
    public static <V extends MediaView> Factory<MediaPresenter<V>> create(MembersInjector<MediaPresenter<V>> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        return new MediaPresenter_Factory<V>(injector, eventBusProvider, movieRepositoryProvider);
    }

    public MediaPresenter<V> createPresenter() {
        // The constructed presenter is passed with injector to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(injector, new MediaPresenter<V>(eventBusProvider.get(), movieRepositoryProvider.get()));
    }

    @Override
    public MediaPresenter<V> get() {
        return createPresenter();
    }
}
