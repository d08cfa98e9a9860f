package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.AuthPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an AccountPresenter from the bus, repository and AuthPreferences providers. Each b() call
 * creates a new instance.
 */
public final class AccountPresenterFactory implements a.a.a_2 {
    private final a.a_2<AccountPresenter> presenterProvider;
    private final b.a.a_2<EventBus> eventBusProvider;
    private final b.a.a_2<MovieRepository> movieRepositoryProvider;
    private final b.a.a_2<AuthPreferences> userSessionProvider;

    public AccountPresenterFactory(a.a_2<AccountPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider, b.a.a_2<AuthPreferences> userSessionProvider) {
        // These null checks apply only with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert movieRepositoryProvider != null;
        this.movieRepositoryProvider = movieRepositoryProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    public static a.a.a_2<AccountPresenter> create(a.a_2<AccountPresenter> presenterProvider, b.a.a_2<EventBus> eventBusProvider, b.a.a_2<MovieRepository> movieRepositoryProvider, b.a.a_2<AuthPreferences> userSessionProvider) {
        return new AccountPresenterFactory(presenterProvider, eventBusProvider, movieRepositoryProvider, userSessionProvider);
    }

    public AccountPresenter createPresenter() {
        // The constructed presenter is passed with presenterProvider to a.a.b_2.a.
        return a.a.b_2.a(presenterProvider, new AccountPresenter(eventBusProvider.b(), movieRepositoryProvider.b(), userSessionProvider.b()));
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
