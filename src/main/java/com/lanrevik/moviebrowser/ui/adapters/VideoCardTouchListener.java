package com.lanrevik.moviebrowser.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes card touches to the holder; its return value decides whether the event is consumed.
 */
class VideoCardTouchListener implements View.OnTouchListener {

    final VideosListAdapter$ViewHolder$$ViewBinder binder;
    final VideosListAdapter.ViewHolder holder;

    VideoCardTouchListener(VideosListAdapter$ViewHolder$$ViewBinder viewBinder, VideosListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.onTouch(event);
    }
}
