/*
 * Forwards debounced clicks on an image row to the holder's onClick; the base class filters rapid
 * repeats and the stored binder plays no part.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickAction extends DebouncingOnClickListener {

    final ImageAdapter$ViewHolder$$ViewBinder binder;
    final ImageAdapter.ViewHolder holder;

    ImageClickAction(ImageAdapter$ViewHolder$$ViewBinder viewBinder,
        ImageAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick();
    }
}
