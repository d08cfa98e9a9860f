/*
 * Creates each presenter from the current values of the EventBus and MovieRepository providers and
 * then hands it to the stored MembersInjector; nothing is cached, so every call repeats both
 * provider lookups.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.ImagesPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an ImagesPresenter from the bus and repository providers. Each get() call creates a new
 * instance.
 */
public final class ImagesPresenter_Factory implements Factory<ImagesPresenter> {
    private final MembersInjector<ImagesPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;

    public ImagesPresenter_Factory(MembersInjector<ImagesPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        // Java assertions are off unless enabled, so these checks may be skipped; a null provider
        // then surfaces as a NullPointerException when createPresenter calls it.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    /**
     * Static shortcut for the constructor that hands back the Factory interface type.
     */
    public static Factory<ImagesPresenter> create(MembersInjector<ImagesPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        return new ImagesPresenter_Factory(injector, eventBusProvider, movieRepositoryProvider);
    }

    /**
     * Whether the presenter shares its bus or repository with others depends on what those
     * providers return, not on this factory.
     */
    public ImagesPresenter createPresenter() {
        // The constructed presenter is passed with injector to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(injector, new ImagesPresenter(eventBusProvider.get(), movieRepositoryProvider.get()));
    }

    @Override
    public ImagesPresenter get() {
        return createPresenter();
    }
}
