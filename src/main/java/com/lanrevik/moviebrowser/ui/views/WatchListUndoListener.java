/*
 * Undo action: it unmarks the items through setMarkedDeleted(false) and resets deleteInitiated.
 * The snackbar's dismiss callback still runs afterwards.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class WatchListUndoListener implements View.OnClickListener {
    final WatchListFragment fragment;

    WatchListUndoListener(WatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setMarkedDeleted(false);
        fragment.deleteInitiated = false;
    }
}
