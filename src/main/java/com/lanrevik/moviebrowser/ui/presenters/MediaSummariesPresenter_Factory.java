/*
 * Turns two providers, EventBus and MovieRepository, into fully built presenters: each request
 * fetches both values, constructs the presenter with them and then applies the stored
 * MembersInjector. The three fields are final and set once, so one factory can be asked for
 * presenters repeatedly.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a MediaSummariesPresenter from the event bus and repository providers. Each get() call
 * creates a new instance.
 */
public final class MediaSummariesPresenter_Factory implements Factory<MediaSummariesPresenter> {
    private final MembersInjector<MediaSummariesPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;

    public MediaSummariesPresenter_Factory(MembersInjector<MediaSummariesPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        // Assertions are disabled by default in Java, so these lines may not run; a null provider
        // then shows up as a NullPointerException at the first presenter request.
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
    }

    /**
     * Factory-typed alternative to calling the constructor directly.
     */
    public static Factory<MediaSummariesPresenter> create(MembersInjector<MediaSummariesPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider) {
        return new MediaSummariesPresenter_Factory(injector, eventBusProvider, movieRepositoryProvider);
    }

    public MediaSummariesPresenter createPresenter() {
        // The presenter is built first, then passed with injector to
        // MembersInjectors.injectMembers, whose result is returned.
        return MembersInjectors.injectMembers(injector, new MediaSummariesPresenter(eventBusProvider.get(), movieRepositoryProvider.get()));
    }

    /**
     * Delegates so get() and createPresenter() share one construction path.
     */
    @Override
    public MediaSummariesPresenter get() {
        return createPresenter();
    }
}
