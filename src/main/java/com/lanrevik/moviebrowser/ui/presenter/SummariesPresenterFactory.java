package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SummariesPresenterFactory implements Factory<SummariesPresenter> {
    /**
     * The injector runs after construction and fills only injected members, not the bus or
     * repository.
     */
    private final MembersInjector<SummariesPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> dataManagerProvider;

    public SummariesPresenterFactory(MembersInjector<SummariesPresenter> injector,
                                   Provider<EventBus> eventBusProvider,
                                   Provider<MovieRepository> dataManagerProvider) {
        // These asserts only work with assertions enabled; otherwise a null provider fails when
        // get() is called.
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
        return new SummariesPresenterFactory(injector, eventBusProvider, dataManagerProvider);
    }

    /**
     * A new presenter is created on every call, using the current provider values.
     */
    public SummariesPresenter createInstance() {
        return MembersInjectors.injectMembers(injector,
                new SummariesPresenter(eventBusProvider.get(), dataManagerProvider.get()));
    }

    @Override
    public SummariesPresenter get() {
        // This factory caches nothing.
        return createInstance();
    }
}
