/*
 * Sets MediaActivity's eventBus field from a provider: create wraps the provider, and each
 * injectMembers call on a non-null activity stores whatever get() returns at that moment.
 */
package com.lanrevik.moviebrowser.ui.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {

    private final Provider<EventBus> eventBusProvider;

    public MediaActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injectMembers.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<MediaActivity> create(Provider<EventBus> eventBusProvider) {
        return new MediaActivity_MembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(MediaActivity instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        instance.eventBus = this.eventBusProvider.get();
    }
}
