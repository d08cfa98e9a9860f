/*
 * Click handler that empties a search field by calling clearText on the ClearableMediaSearch
 * passed at construction.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
  final ClearableMediaSearch search;
  
  ClearSearchClickListener(final ClearableMediaSearch search) {
    this.search = search;
  }
  
  @Override
  public void onClick(final View view) {
    this.search.clearText();
  }
}
