/*
 * Passes debounced clicks on a favourites row's checkbox to the holder's onClick, handing along
 * the clicked view; the base class drops rapid repeats.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouriteCheckBoxClick extends DebouncingOnClickListener {

    final FavouriteListAdapter$ViewHolder$$ViewBinder binder;
    final FavouriteListAdapter.ViewHolder holder;

    FavouriteCheckBoxClick(FavouriteListAdapter$ViewHolder$$ViewBinder viewBinder,
        FavouriteListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
