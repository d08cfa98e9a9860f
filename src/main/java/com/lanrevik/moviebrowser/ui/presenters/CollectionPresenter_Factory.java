/*
 * Builds each presenter by passing values fetched from the EventBus and MovieRepository providers
 * to its constructor, then running the stored MembersInjector on the result; the factory holds
 * only those three final references.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.CollectionPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a CollectionPresenter from the bus and repository providers. Each get() call creates a
 * new instance.
 */
public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
    private final MembersInjector<CollectionPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;

    public CollectionPresenter_Factory(MembersInjector<CollectionPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        // With Java assertions disabled these checks do nothing, and a null provider only fails,
        // with a NullPointerException, when createPresenter first calls get() on it.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    public static Factory<CollectionPresenter> create(MembersInjector<CollectionPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        return new CollectionPresenter_Factory(injector, eventBusProvider, movieRepositoryProvider);
    }

    /**
     * The bus provider is queried before the repository one; because injection follows
     * construction, the constructor cannot rely on members the injector sets.
     */
    public CollectionPresenter createPresenter() {
        // The new presenter is passed with injector to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(injector, new CollectionPresenter(eventBusProvider.get(), movieRepositoryProvider.get()));
    }

    @Override
    public CollectionPresenter get() {
        return createPresenter();
    }
}
