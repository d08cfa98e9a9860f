/*
 * Builds SummariesPresenter instances from the EventBus and MovieRepository providers, pulling a
 * value from each per request and passing the new presenter through the stored MembersInjector
 * before returning it.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * No state changes after construction, so the factory can hand out any number of presenters, each
 * built separately.
 */
public final class SummariesPresenter_Factory implements Factory<SummariesPresenter> {
    private final MembersInjector<SummariesPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> dataManagerProvider;

    public SummariesPresenter_Factory(MembersInjector<SummariesPresenter> injector,
                                   Provider<EventBus> eventBusProvider,
                                   Provider<MovieRepository> dataManagerProvider) {
        // Only evaluated with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException when createInstance first calls it.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<SummariesPresenter> create(
            MembersInjector<SummariesPresenter> injector,
            Provider<EventBus> eventBusProvider,
            Provider<MovieRepository> dataManagerProvider) {
        return new SummariesPresenter_Factory(injector, eventBusProvider, dataManagerProvider);
    }

    /**
     * The bus is fetched before the repository, because Java evaluates arguments left to right.
     */
    public SummariesPresenter createInstance() {
        return MembersInjectors.injectMembers(injector,
                new SummariesPresenter(eventBusProvider.get(), dataManagerProvider.get()));
    }

    @Override
    public SummariesPresenter get() {
        return createInstance();
    }
}
