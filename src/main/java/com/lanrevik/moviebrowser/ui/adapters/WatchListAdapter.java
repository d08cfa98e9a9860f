/*
 * Shows a cursor of watch-list entries as rows and tracks a multi-select of unwatched rows.
 * swapCursor installs the data and counts watched rows; bindItem styles each row from its
 * marked_delete, media_watched and selection state. Clicks flow through the holder's onClick:
 * checkbox clicks record per-position state in checkedItems, and title clicks outside selection
 * mode report a Summary. Leaving selection mode turns the checked positions into media ids for the
 * listener, and saveState and restoreState carry the positions across recreation.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WatchListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Maps adapter position to checked state; entries can be false, since unchecking stores false
     * rather than removing the key.
     */
    SparseBooleanArray checkedItems;
    boolean selectionMode;

    /**
     * Rows whose media_watched equals 1, counted by swapCursor and reset to zero by clear.
     */
    private int watchedCount;

    WatchListListener listener;
    /**
     * Null until swapCursor receives data, and again after clear; getItemCount then reports zero.
     */
    Cursor cursor;

    public WatchListAdapter(Context context, WatchListListener listener) {
        this.context = context;
        this.listener = listener;
        checkedItems = new SparseBooleanArray();
    }

    /**
     * Moves to position and builds a Summary from media_id and media_title; any media_type other
     * than 0 is stored as 1, so 2 becomes 1.
     */
    private Summary readSummary(final Cursor cursor, int position) {
        this.cursor.moveToPosition(position);
        final Summary summary = new Summary();
        summary.setId(cursor.getInt(cursor.getColumnIndex("media_id")));
        summary.setSummaryTitle(cursor.getString(cursor.getColumnIndex("media_title")));

        int mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
        summary.setMediaType((mediaType == 0) ? 0 : 1);
        return summary;
    }

    private boolean isWatched(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("media_watched")) == 1;
    }

    public WatchListAdapter.ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.watch_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void resumeLoading() {
        ImageLoader.resumeRequests(context, "WATCH_LIST_POSTER");
    }

    /**
     * Saves only positions whose value is true: {2:true, 5:false, 7:true} is stored as [2, 7]
     * under CHECKED_KEYS.
     */
    public void saveState(Bundle outState) {
        ArrayList<Integer> selectedItems = new ArrayList<>(checkedItems.size());
        for (int i=0;i<checkedItems.size();i++) {
            int pos = checkedItems.keyAt(i);
            if (checkedItems.valueAt(i))
                selectedItems.add(pos);
        }
        outState.putIntegerArrayList("CHECKED_KEYS", selectedItems);
    }

    public void bindItem(WatchListAdapter.ViewHolder holder, int position) {
        this.cursor.moveToPosition(position);
        // Rows marked for deletion get an empty title and no checkbox; they keep whatever colour
        // and background the recycled holder last had.
        if (cursor.getInt(cursor.getColumnIndex("marked_delete")) == 1) {
            holder.title.setText(null);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            final String title = cursor.getString(cursor.getColumnIndex("media_title"));
            holder.title.setText(title);
            // Watched rows show grey text and no checkbox, whatever the selection mode.
            if (isWatched(cursor)) {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
                holder.checkBox.setVisibility(View.GONE);
            } else {
                if (selectionMode) {
                    holder.title.setBackground(null);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // Set either way, so a recycled holder shows this position's own state.
                    holder.checkBox.setChecked(checkedItems.get(position));
                } else {
                    holder.title.setBackground(ContextCompat.getDrawable(context, R.drawable.summary_item_selector));
                    holder.checkBox.setVisibility(View.GONE);
                }
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.disabled_material_light));
            }
        }
    }

    /**
     * Entering selection mode redraws every row so checkboxes appear. Leaving it collects the
     * media_id of each position still checked, clears the selection and reports the list to the
     * listener even when it is empty; only an empty selection triggers a full redraw here. Setting
     * the same mode again changes nothing.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (!this.selectionMode && selectionMode)
            notifyItemRangeChanged(0, getItemCount());
        else if (this.selectionMode && !selectionMode) {
            List<String> selection = new ArrayList<>();
            for (int i=0;i<checkedItems.size();i++) {
                int pos = checkedItems.keyAt(i);
                if (checkedItems.get(pos)) {
                    cursor.moveToPosition(pos);
                    selection.add(cursor.getString(cursor.getColumnIndex("media_id")));
                }
            }
            checkedItems.clear();
            listener.onSelectionChanged(selection);
            if (selection.size() == 0)
                notifyDataSetChanged();
        }
        // Assigned last, so the branches above compare the old mode with the new one.
        this.selectionMode = selectionMode;
    }

    /**
     * Replaces the cursor and counts its watched items.
     *
     * @param cursor the new cursor, may be null
     * @return true if the cursor is null or every row is marked for deletion
     */
    public boolean swapCursor(Cursor cursor) {
        // Example: watched flags 1,0,1 with marked_delete 1,0,1 give watchedCount 2 and a false
        // result. An empty cursor keeps allMarkedDelete true because the loop never runs.
        this.watchedCount = 0;
        boolean allMarkedDelete = true;
        this.cursor = cursor;
        if (this.cursor != null) {
            // Rewinds before the first row so moveToNext visits every row, wherever earlier binds
            // left the cursor.
            this.cursor.moveToPosition(-1);
            while (this.cursor.moveToNext()) {
                if (isWatched(this.cursor))
                    ++this.watchedCount;
                // Once one row is not marked for deletion the flag stays false, and later rows
                // only add to the watched count.
                if (allMarkedDelete) {
                    if (this.cursor.getInt(this.cursor.getColumnIndex("marked_delete")) == 1)
                        allMarkedDelete = true;
                    else
                        allMarkedDelete = false;
                }
            }
        } else
            allMarkedDelete = true;
        notifyDataSetChanged();
        return allMarkedDelete;
    }

    public void pauseLoading() {
        ImageLoader.pauseRequests(context, "WATCH_LIST_POSTER");
    }

    /**
     * Marks each saved position as checked without clearing existing entries; a bundle without
     * CHECKED_KEYS leaves the selection unchanged.
     */
    public void restoreState(Bundle savedInstanceState) {
        ArrayList<Integer> selectedItems = savedInstanceState.getIntegerArrayList("CHECKED_KEYS");
        if (selectedItems != null) {
            for (Integer key : selectedItems)
                checkedItems.put(key, true);
        }
    }

    /**
     * Cancels pending poster requests and forgets the cursor and count; the RecyclerView is not
     * notified here.
     */
    public void clear() {
        ImageLoader.cancelRequests(context, "WATCH_LIST_POSTER");
        this.cursor = null;
        this.watchedCount = 0;
    }

    public void clearSelection() {
        checkedItems.clear();
    }

    public int getWatchedCount() {
        return this.watchedCount;
    }

    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WatchListAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.watch_list_title)
        TextView title;
        @BindView(R.id.watch_list_checkbox)
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.watch_list_title, R.id.watch_list_checkbox})
        public void onClick(View view) {
            final int position = getAdapterPosition();
            // A row being removed or rebound has no position and is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            // A checkbox click stores the box's current checked state, true or false, for this
            // position.
            if (view.getId() == R.id.watch_list_checkbox) {
                final CheckBox checkBox = (CheckBox) view;
                checkedItems.put(position, checkBox.isChecked());
                return;
            }
            // Title clicks in selection mode do nothing; otherwise the row's Summary goes to the
            // listener.
            if (!selectionMode) {
                final Summary summary = readSummary(cursor, position);
                listener.onSummaryClick(summary);
            }
        }
    }
}
