/*
 * Builds each presenter in two steps: its constructor gets values fetched from the EventBus,
 * MovieRepository and AuthPreferences providers, then the stored MembersInjector runs on the new
 * object.
 */
package com.lanrevik.moviebrowser.ui.presenters;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an AccountPresenter from the bus, repository and AuthPreferences providers. Each get()
 * call creates a new instance.
 */
public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
    private final MembersInjector<AccountPresenter> injector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MovieRepository> movieRepositoryProvider;
    private final Provider<AuthPreferences> userSessionProvider;

    public AccountPresenter_Factory(MembersInjector<AccountPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<AuthPreferences> userSessionProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // accepted here and fails with a NullPointerException at its first get().
        assert injector != null;
        this.injector = injector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Same as the constructor but typed as Factory, so callers do not depend on this class.
     */
    public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> injector, Provider<EventBus> eventBusProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<AuthPreferences> userSessionProvider) {
        return new AccountPresenter_Factory(injector, eventBusProvider, movieRepositoryProvider, userSessionProvider);
    }

    /**
     * Arguments are evaluated left to right, so the bus is fetched first, then the repository,
     * then AuthPreferences; member injection happens only after the constructor returns.
     */
    public AccountPresenter createPresenter() {
        // The constructed presenter is passed with injector to
        // MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(injector, new AccountPresenter(eventBusProvider.get(), movieRepositoryProvider.get(), userSessionProvider.get()));
    }

    /**
     * Delegates so get() and createPresenter() share one construction path.
     */
    @Override
    public AccountPresenter get() {
        return createPresenter();
    }
}
