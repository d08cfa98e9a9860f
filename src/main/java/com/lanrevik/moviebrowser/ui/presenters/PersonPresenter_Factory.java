/*
 * Builds PersonPresenter instances: each request fetches values from the EventBus and
 * MovieRepository providers, passes them to the constructor and then runs the stored
 * MembersInjector on the new object.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Each get() call yields a new presenter; the providers decide whether the bus and repository
 * inside it are shared.
 */
public final class PersonPresenter_Factory implements Factory<PersonPresenter> {
    private final MembersInjector<PersonPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> dataManagerProvider;

    public PersonPresenter_Factory(MembersInjector<PersonPresenter> injector,
                                   Provider<EventBus> eventBusProvider,
                                   Provider<MovieRepository> dataManagerProvider) {
        // These assertions only execute with assertions enabled; otherwise a null provider fails
        // as a NullPointerException when createInstance calls get() on it.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<PersonPresenter> create(
            MembersInjector<PersonPresenter> injector,
            Provider<EventBus> eventBusProvider,
            Provider<MovieRepository> dataManagerProvider) {
        return new PersonPresenter_Factory(injector, eventBusProvider, dataManagerProvider);
    }

    /**
     * The bus is fetched before the repository, and member injection follows construction, so the
     * constructor sees no injected members.
     */
    public PersonPresenter createInstance() {
        return MembersInjectors.injectMembers(injector,
                new PersonPresenter(eventBusProvider.get(), dataManagerProvider.get()));
    }

    @Override
    public PersonPresenter get() {
        return createInstance();
    }
}
