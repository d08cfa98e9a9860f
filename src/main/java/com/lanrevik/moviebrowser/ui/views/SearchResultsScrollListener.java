/*
 * Pauses the results adapter's loading while a fling settles and resumes it in every other scroll
 * state.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;

class SearchResultsScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultsFragment fragment;

    SearchResultsScrollListener(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Idle and dragging both resume.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The fragment's adapter field is read on every call, so a newer adapter is picked up.
            this.fragment.adapter.pauseLoading();
        } else {
            this.fragment.adapter.resumeLoading();
        }
    }
}
