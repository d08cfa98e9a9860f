package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;

/**
 * Attached to the category list so the fragment's adapter starts no loading while a fling settles.
 */
class CategoryListScrollListener extends RecyclerView.OnScrollListener {

    final CategoryListFragment fragment;

    CategoryListScrollListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Loading is paused while a fling settles. Any other state, idle or dragging, resumes it.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            fragment.adapter.pauseLoading();
        } else {
            fragment.adapter.resumeLoading();
        }
    }
}
