/*
 * Holds the attached view. getView returns null before attach and after detach, so view calls made
 * then throw a NullPointerException.
 */
package com.lanrevik.moviebrowser.ui.presenters.base;

import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public class BasePresenter<V extends MvpView> implements Presenter<V> {
    private V view;

    @Override
    public void attach(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
