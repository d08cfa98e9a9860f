/*
 * Shows a web page in a WebView, taking the address from the intent's URI extra, with a toolbar
 * that offers up navigation and a refresh action. Page events and loading progress go to two
 * client objects that are given this activity. The WebView's own state is saved and restored, so a
 * recreated activity keeps its page and history without loading the URI again.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;

public class WebActivity extends AppCompatActivity
{
  MenuItem refreshItem;
  @BindView(R.id.web_view_progress)
  ProgressBar mProgressBar;
  @BindView(R.id.web_view_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.web_view)
  WebView mWebview;
  
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_web);
    // Must follow setContentView so the toolbar, WebView and progress views already exist.
    ButterKnife.bind(this);
    this.setSupportActionBar(this.mToolbar);
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.getSupportActionBar().setDisplayShowTitleEnabled(false);
    this.mToolbar.setNavigationOnClickListener(new WebToolbarNavigationListener(this));
    final Uri uri = this.getIntent().getParcelableExtra("URI");
    this.mWebview.getSettings().setJavaScriptEnabled(true);
    this.mWebview.setWebViewClient(new WebPageClient(this));
    this.mWebview.setWebChromeClient(new WebProgressClient(this));
    // Only a fresh start loads the URI; after recreation onRestoreInstanceState brings back the
    // page instead.
    if (savedInstanceState == null) {
      this.mWebview.loadUrl(uri.toString());
    }
  }
  
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_web, menu);
    this.refreshItem = menu.findItem(R.id.action_web_refresh);
    return true;
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching both clients leaves the WebView holding no references back to this destroyed
    // activity.
    this.mWebview.setWebChromeClient(null);
    this.mWebview.setWebViewClient(null);
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.action_web_refresh) {
      // Reloads whatever page is current, which may differ from the starting URI after navigation.
      this.mWebview.reload();
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
  
  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    this.mWebview.restoreState(savedInstanceState);
  }
  
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    this.mWebview.saveState(outState);
  }
}
