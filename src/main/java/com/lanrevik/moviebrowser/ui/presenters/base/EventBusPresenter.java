/*
 * Adds a shared event bus, repository and mapper to the base presenter, and ties bus registration
 * to the view's lifecycle. Subscriber methods therefore run only while a view is attached. Results
 * come back through the bus, not as return values.
 */
package com.lanrevik.moviebrowser.ui.presenters.base;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.ui.mappers.ViewModelMapper;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

import org.greenrobot.eventbus.EventBus;

public class EventBusPresenter<V extends MvpView> extends BasePresenter<V> {
    protected EventBus eventBus;
    protected MovieRepository dataManager;
    protected ViewModelMapper mapper;

    public EventBusPresenter(EventBus eventBus, MovieRepository dataManager,
                             ViewModelMapper mapper) {
        this.eventBus = eventBus;
        this.dataManager = dataManager;
        this.mapper = mapper;
    }

    @Override
    public void attach(V view) {
        super.attach(view);
        // The view is set before registering, so any event delivered during registration finds a
        // view. greenrobot EventBus throws if this object is already registered, or if its class
        // has no @Subscribe methods.
        eventBus.register(this);
    }

    @Override
    public void detach() {
        super.detach();
        // The view is cleared before unregistering. Calling detach without an earlier attach makes
        // EventBus log that the subscriber was not registered.
        eventBus.unregister(this);
    }
}
