package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;

/**
 * Pauses cast image loading while a fling settles, so pictures are fetched only once the list
 * slows down.
 */
class CastAndCrewScrollListener extends RecyclerView.OnScrollListener {

    final CastAndCrewFragment fragment;

    CastAndCrewScrollListener(CastAndCrewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Loading is paused while a fling settles. Idle or dragging states resume it on the cast
        // adapter.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            fragment.castAdapter.pauseImageLoading();
        } else {
            fragment.castAdapter.resumeImageLoading();
        }
    }
}
