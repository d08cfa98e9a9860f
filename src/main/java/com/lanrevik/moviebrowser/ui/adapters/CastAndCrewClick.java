/*
 * Forwards clicks on a cast-and-crew row to its view holder's onClick, with repeat clicks filtered
 * by ButterKnife's debouncing base class; the binder reference is only stored.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CastAndCrewClick extends DebouncingOnClickListener {

    final CastAndCrewAdapter$ViewHolder$$ViewBinder binder;
    final CastAndCrewAdapter.ViewHolder holder;

    CastAndCrewClick(CastAndCrewAdapter$ViewHolder$$ViewBinder viewBinder,
        CastAndCrewAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick();
    }
}
