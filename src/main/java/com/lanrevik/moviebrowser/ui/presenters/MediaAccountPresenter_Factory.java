/*
 * Assembles each presenter from three provider lookups, EventBus, MovieRepository and
 * AuthPreferences in that order, passes them to the constructor, and then lets the stored
 * MembersInjector fill the new object before it is returned.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a MediaAccountPresenter from the bus, repository and AuthPreferences providers. Each get()
 * call creates a new instance.
 */
public final class MediaAccountPresenter_Factory implements Factory<MediaAccountPresenter> {
    private final MembersInjector<MediaAccountPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;
    /**
     * Queried once per presenter, last of the three providers.
     */
    private final Provider<AuthPreferences> userSessionProvider;

    public MediaAccountPresenter_Factory(MembersInjector<MediaAccountPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<AuthPreferences> userSessionProvider) {
        // These asserts guard nothing unless the runtime enables assertions; a null provider would
        // then first fail as a NullPointerException inside createPresenter.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    public static Factory<MediaAccountPresenter> create(MembersInjector<MediaAccountPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<AuthPreferences> userSessionProvider) {
        // Static counterpart of the constructor, typed as Factory so callers do not depend on this
        // concrete class.
        return new MediaAccountPresenter_Factory(injector, eventBusProvider, movieRepositoryProvider, userSessionProvider);
    }

    /**
     * Injection runs only after the constructor returns, so code in the constructor sees none of
     * the members the injector sets.
     */
    public MediaAccountPresenter createPresenter() {
        // The constructed presenter is passed with injector to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(injector, new MediaAccountPresenter(eventBusProvider.get(), movieRepositoryProvider.get(), userSessionProvider.get()));
    }

    /**
     * Delegates so that get() and createPresenter() build presenters the same way.
     */
    @Override
    public MediaAccountPresenter get() {
        return createPresenter();
    }
}
