/*
 * Keeps per-position checked flags for a RecyclerView adapter, following an AbsListView choice
 * mode. onItemClick updates checkedStates and rebinds the clicked row, and bindCheckedState copies
 * the flag onto a row view. After a full data change, ChoiceDataObserver calls
 * restoreCheckedStates, which uses idToPosition to move checked rows to their stable ids' new
 * positions. The constructor registers that observer, and detach unregisters it.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;
import android.widget.Checkable;

/**
 * Tracks the checked positions of a RecyclerView adapter according to a choice mode.
 */
public class ItemChoiceManager {

    private final String tag = ItemChoiceManager.class.getSimpleName();

    /**
     * Maps adapter position to checked flag; a position with no entry is unchecked.
     */
    final SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Maps stable item id to its last known position; only single-choice clicks write it.
     */
    final LongSparseArray<Integer> idToPosition = new LongSparseArray<>();

    RecyclerView.Adapter adapter;
    private int choiceMode;
    private final String instanceStateKey = "SIK";

    private RecyclerView.AdapterDataObserver dataObserver = new ChoiceDataObserver(this);

    public ItemChoiceManager(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
    }

    public void detach() {
        adapter.unregisterAdapterDataObserver(dataObserver);
    }

    public void setChoiceMode(int choiceMode) {
        // Setting the current mode again does nothing; any real change drops all selections.
        if(this.choiceMode == choiceMode) {
            return;
        }

        this.choiceMode = choiceMode;

        clearChoices();
    }

    public void onItemClick(RecyclerView.ViewHolder vh) {
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
            return;
        }

        // Read before the switch because the single-choice branch loops over checkedStates and
        // then clears it.
        final int checkedItemCount = checkedStates.size();
        final int itemPosition = vh.getAdapterPosition();

        // A holder that is not laid out yet, or already removed, has no adapter position, so the
        // click is ignored.
        if (itemPosition == RecyclerView.NO_POSITION) {
            Log.d(tag, "Unable to Set Item State");
            return;
        }

        switch (choiceMode) {
            case AbsListView.CHOICE_MODE_MULTIPLE_MODAL:
                throw new RuntimeException("Multiple Modal not implemented in ItemChoiceManager.");
            case AbsListView.CHOICE_MODE_MULTIPLE:
                // Multiple mode toggles: an unchecked row becomes checked and a checked row
                // becomes unchecked.
                final boolean newValue = !checkedStates.get(itemPosition, false);
                checkedStates.put(itemPosition, newValue);
                // Binding directly repaints the clicked row at once instead of waiting for a
                // notify.
                adapter.onBindViewHolder(vh, itemPosition);
                break;
            case AbsListView.CHOICE_MODE_SINGLE:
                // Clicking the row that is already checked in single mode changes no state, but
                // the row is still rebound below.
                if (!checkedStates.get(itemPosition, false)) {
                    // clear all other selected items.
                    for (int i = 0; i < checkedItemCount; i++) {
                        // Each previously checked row is notified so it redraws unchecked;
                        // afterwards the clicked row is the only entry in both maps.
                        adapter.notifyItemChanged(checkedStates.keyAt(i));
                    }

                    checkedStates.clear();
                    checkedStates.put(itemPosition, true);
                    idToPosition.clear();
                    idToPosition.put(adapter.getItemId(itemPosition), itemPosition);
                }
                adapter.onBindViewHolder(vh, itemPosition);
                break;
        }
    }

    public void bindCheckedState(RecyclerView.ViewHolder vh, int position) {
        final boolean isActivated = isItemChecked(position);

        // mirror the state on checkable item views
        if (vh.itemView instanceof Checkable) {
            ((Checkable) vh.itemView).setChecked(isActivated);
        }

        ViewCompat.setActivated(vh.itemView, isActivated);
    }

    void clearChoices() {
        checkedStates.clear();
        idToPosition.clear();
    }

    public boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for positions that were never put.
        return checkedStates.get(position);
    }

    /**
     * Rebuilds checkedStates from idToPosition alone; oldItemCount caps the search window.
     */
    void restoreCheckedStates(int oldItemCount) {
        checkedStates.clear();

        for (int idx = 0; idx < idToPosition.size(); idx++) {
            final long adapterId = idToPosition.keyAt(idx);
            final int oldPosition = idToPosition.valueAt(idx);

            // If the id still sits at its old position, it stays checked there. Otherwise up to 20
            // positions on each side are scanned.
            if (adapterId != adapter.getItemId(oldPosition)) {
                // look around to see if the ID is nearby. If not, uncheck it.
                final int start = Math.max(0, oldPosition - 20);
                // The end is exclusive: old position 30 with 100 items scans 10 to 49, and old
                // position 5 scans 0 to 24.
                final int end = Math.min(oldPosition + 20, oldItemCount);

                boolean found = false;

                for (int i = start; i < end; i++) {
                    if (adapterId == adapter.getItemId(i)) {
                        found = true;
                        checkedStates.put(i, true);
                        // Stores the new position so a later restore starts its search from here.
                        idToPosition.setValueAt(idx, i);
                        break;
                    }
                }

                if (!found) {
                    idToPosition.delete(adapterId);
                    // delete shifts later entries down by one, so idx steps back to visit the
                    // entry that moved into this slot.
                    idx--;
                }
            } else {
                checkedStates.put(oldPosition, true);
            }
        }
    }
}
