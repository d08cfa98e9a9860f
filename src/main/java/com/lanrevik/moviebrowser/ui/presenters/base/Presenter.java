package com.lanrevik.moviebrowser.ui.presenters.base;

import com.lanrevik.moviebrowser.ui.views.base.MvpView;

/**
 * A presenter bound to a view of the given MvpView type.
 */
public interface Presenter<V extends MvpView> {

    /**
     * Binds the presenter with a view.
     *
     * @param view the view associated with this presenter
     */
    void attach(V view);

    /**
     * Drops the reference to the view
     */
    void detach();

}
