package com.lanrevik.moviebrowser.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes title touches to the holder; its return value decides whether the event is consumed.
 */
class VideoTitleTouchListener implements View.OnTouchListener {

    final VideosListAdapter$ViewHolder$$ViewBinder binder;
    final VideosListAdapter.ViewHolder holder;

    VideoTitleTouchListener(VideosListAdapter$ViewHolder$$ViewBinder viewBinder, VideosListAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.onTouch(event);
    }
}
