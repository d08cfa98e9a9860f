/*
 * Passes debounced clicks on a favourites row's title to the holder's onClick along with the
 * clicked view; the base class drops rapid repeat clicks.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouriteTitleClick extends DebouncingOnClickListener {

    final FavouriteListAdapter$ViewHolder$$ViewBinder binder;
    final FavouriteListAdapter.ViewHolder holder;

    FavouriteTitleClick(FavouriteListAdapter$ViewHolder$$ViewBinder viewBinder,
        FavouriteListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
