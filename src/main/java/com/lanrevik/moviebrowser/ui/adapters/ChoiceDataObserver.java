package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps an ItemChoiceManager's checked rows in step with full data changes.
 */
class ChoiceDataObserver extends RecyclerView.AdapterDataObserver {
    final ItemChoiceManager manager;

    ChoiceDataObserver(ItemChoiceManager manager) {
        this.manager = manager;
    }

    // re-map the checked ids to their new positions when the data changes
    @Override
    public void onChanged() {
        super.onChanged();

        // Without stable IDs there is nothing to match rows by.
        if(manager.adapter == null || !manager.adapter.hasStableIds()) {
            return;
        }

        manager.restoreCheckedStates(manager.adapter.getItemCount());
    }
}
