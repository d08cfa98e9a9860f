/*
 * Forwards debounced clicks on a watch-list checkbox to the holder's onClick with the clicked
 * view, whose id the holder uses to tell checkbox from title.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchListCheckBoxClick extends DebouncingOnClickListener {

    final WatchListAdapter$ViewHolder$$ViewBinder binder;
    final WatchListAdapter.ViewHolder holder;

    WatchListCheckBoxClick(WatchListAdapter$ViewHolder$$ViewBinder viewBinder,
        WatchListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
