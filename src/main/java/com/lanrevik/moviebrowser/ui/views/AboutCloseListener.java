/*
 * Click handler that closes the about screen by finishing the activity it was constructed with.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class AboutCloseListener implements View.OnClickListener
{
  final AboutActivity activity;
  
  AboutCloseListener(final AboutActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(final View view) {
    this.activity.finish();
  }
}
