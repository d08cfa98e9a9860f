package com.lanrevik.moviebrowser.ui.views.base;

/**
 * Marker for the views that presenters attach to.
 */
public interface MvpView {
}
