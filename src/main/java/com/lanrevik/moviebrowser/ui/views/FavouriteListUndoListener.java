package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

/**
 * Click handler for the undo action: it unmarks the titles picked for removal and drops the pending
 * undo.
 */
class FavouriteListUndoListener implements View.OnClickListener {

    final FavouriteListFragment favouriteListFragment;

    FavouriteListUndoListener(FavouriteListFragment favouriteListFragment) {
        this.favouriteListFragment = favouriteListFragment;
    }

    @Override public void onClick(View view) {
        // Reads the fragment's current removedIds, so only the latest selection is unmarked.
        FavouriteListFragment.setMarkedDeleted(this.favouriteListFragment, false);
        // This is reset after the marks so that both states agree once the click returns.
        this.favouriteListFragment.undoPending = false;
    }
}
