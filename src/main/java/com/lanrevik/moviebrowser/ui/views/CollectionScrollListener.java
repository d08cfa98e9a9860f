package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;

/**
 * Pauses collection image loading while the grid settles and resumes it for other scroll states.
 */
class CollectionScrollListener extends RecyclerView.OnScrollListener
{
  final CollectionFragment fragment;
  
  CollectionScrollListener(final CollectionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
    // Scroll state 2 is settling: hold off image loading until the list stops.
    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
      this.fragment.adapter.pauseLoading();
      return;
    }
    this.fragment.adapter.resumeLoading();
  }
}
