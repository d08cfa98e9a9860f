/*
 * Forwards debounced clicks on a watch-list title to the holder's onClick with the clicked view;
 * outside selection mode that reports the row's Summary.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WatchListTitleClick extends DebouncingOnClickListener {

    final WatchListAdapter$ViewHolder$$ViewBinder binder;
    final WatchListAdapter.ViewHolder holder;

    WatchListTitleClick(WatchListAdapter$ViewHolder$$ViewBinder viewBinder,
        WatchListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
