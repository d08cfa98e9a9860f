package com.lanrevik.moviebrowser.ui.views;

import android.support.design.widget.Snackbar;

/**
 * When the snackbar is dismissed for any reason, including its action being used, this calls
 * clearMarkedDeleted on the fragment and resets deleteInitiated so that another delete can start.
 */
class WatchListSnackbarCallback extends Snackbar.Callback {
    final WatchListFragment fragment;

    WatchListSnackbarCallback(WatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        fragment.clearMarkedDeleted();

        fragment.deleteInitiated = false;
    }
}
