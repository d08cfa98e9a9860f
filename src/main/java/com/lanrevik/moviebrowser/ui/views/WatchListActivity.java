/*
 * Sets the watch list layout as its content and adds no other behaviour of its own.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.R;

public class WatchListActivity extends AppCompatActivity
{
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_watch_list);
  }
}
