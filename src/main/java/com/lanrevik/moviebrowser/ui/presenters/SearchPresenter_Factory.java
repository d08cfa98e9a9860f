/*
 * Produces SearchPresenter instances by fetching the EventBus and MovieRepository from their
 * providers, constructing the presenter with them and then running the stored MembersInjector on
 * it. Every get() builds a new presenter, and the factory itself caches nothing.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.SearchPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link dagger.internal.Factory} to create {@link SearchPresenter} presenters
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> dataManagerProvider;

    public SearchPresenter_Factory(MembersInjector<SearchPresenter> injector,
                               Provider<EventBus> eventBusProvider,
                               Provider<MovieRepository> dataManagerProvider) {
        // Without enabled Java assertions these checks are skipped, and a null provider only fails
        // later, as a NullPointerException inside createInstance.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static equivalent of the constructor, returned as Factory so callers depend only on the
     * interface.
     */
    public static Factory<SearchPresenter> create(
            MembersInjector<SearchPresenter> injector,
            Provider<EventBus> eventBusProvider,
            Provider<MovieRepository> dataManagerProvider) {
        return new SearchPresenter_Factory(injector, eventBusProvider, dataManagerProvider);
    }

    public SearchPresenter createInstance() {
        return MembersInjectors.injectMembers(injector,
                new SearchPresenter(eventBusProvider.get(), dataManagerProvider.get()));
    }

    /**
     * Delegates to createInstance, so both entry points build presenters identically.
     */
    @Override
    public SearchPresenter get() {
        return createInstance();
    }
}
