/*
 * Creates SearchResultsPresenter instances in two steps: the constructor receives the current
 * EventBus and MovieRepository values from their providers, then the stored MembersInjector is
 * applied to the new object and that object is returned. Nothing is reused between calls.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link dagger.internal.Factory} to create {@link SearchResultsPresenter} presenters
 */
public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
    private final MembersInjector<SearchResultsPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> dataManagerProvider;

    public SearchResultsPresenter_Factory(MembersInjector<SearchResultsPresenter> injector,
                               Provider<EventBus> eventBusProvider,
                               Provider<MovieRepository> dataManagerProvider) {
        // Assertions are normally off, so these checks may not run; a null provider would then
        // fail as a NullPointerException on the first createInstance call.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<SearchResultsPresenter> create(
            MembersInjector<SearchResultsPresenter> injector,
            Provider<EventBus> eventBusProvider,
            Provider<MovieRepository> dataManagerProvider) {
        return new SearchResultsPresenter_Factory(injector, eventBusProvider, dataManagerProvider);
    }

    /**
     * Injection comes after construction, so the constructor cannot depend on members the injector
     * fills; whether the bus and repository are shared is up to the providers.
     */
    public SearchResultsPresenter createInstance() {
        return MembersInjectors.injectMembers(injector,
                new SearchResultsPresenter(eventBusProvider.get(), dataManagerProvider.get()));
    }

    @Override
    public SearchResultsPresenter get() {
        return createInstance();
    }
}
