package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;

import com.lanrevik.moviebrowser.R;

/**
 * The layout alone supplies the watch list content; nothing is added here.
 */
public class WatchListActivity extends android.support.v7.a.ag
{
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_watch_list);
  }
}
