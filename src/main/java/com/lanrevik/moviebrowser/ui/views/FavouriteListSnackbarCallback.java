/*
 * When the snackbar is dismissed, whatever the event value, this callback tells the owning
 * FavouriteListFragment to commit its pending removal and then clears that fragment's undoPending
 * flag.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.support.design.widget.Snackbar;

class FavouriteListSnackbarCallback extends Snackbar.Callback {

    final FavouriteListFragment favouriteListFragment;

    FavouriteListSnackbarCallback(FavouriteListFragment favouriteListFragment) {
        this.favouriteListFragment = favouriteListFragment;
    }

    @Override public void onDismissed(Snackbar snackbar, int event) {
        this.favouriteListFragment.commitRemoval();
        this.favouriteListFragment.undoPending = false;
    }
}
