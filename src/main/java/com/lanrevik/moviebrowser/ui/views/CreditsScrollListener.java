package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.fu;

class CreditsScrollListener extends fu
{
  final CreditsFragment fragment;
  
  CreditsScrollListener(final CreditsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void a(final RecyclerView recyclerView, final int n, final int n2) {
    // Any scroll clears the current selection.
    this.fragment.adapter.clearSelection();
  }
}
