/*
 * Clears the credit list's selection on every scroll callback, so a selection never outlives
 * movement of the list.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;

class CreditsScrollListener extends RecyclerView.OnScrollListener
{
  final CreditsFragment fragment;
  
  CreditsScrollListener(final CreditsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    this.fragment.adapter.clearSelection();
  }
}
