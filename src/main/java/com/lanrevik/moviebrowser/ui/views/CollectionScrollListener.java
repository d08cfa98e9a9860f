package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.fu;

/**
 * Pauses collection image loading while the grid settles and calls cancelLoading on the adapter
 * for other scroll states.
 */
class CollectionScrollListener extends fu
{
  final CollectionFragment fragment;
  
  CollectionScrollListener(final CollectionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void a(final RecyclerView recyclerView, final int n) {
    // Scroll state 2 is settling: hold off image loading until the list stops.
    if (n == 2) {
      this.fragment.adapter.pauseLoading();
      return;
    }
    this.fragment.adapter.cancelLoading();
  }
}
