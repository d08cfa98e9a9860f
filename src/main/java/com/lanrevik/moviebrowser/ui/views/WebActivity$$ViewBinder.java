package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lanrevik.moviebrowser.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements butterknife.internal.ViewBinder<T>
{
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, final Object source) {
    final WebActivityUnbinder<T> viewBinding = this.createUnbinder(target);
    // Each field is bound by view id; the description text names the field in lookup failure
    // messages.
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.web_view_toolbar, "field 'mToolbar'"), R.id.web_view_toolbar, "field 'mToolbar'");
    target.mWebview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebview'"), R.id.web_view, "field 'mWebview'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.web_view_progress, "field 'mProgressBar'"), R.id.web_view_progress, "field 'mProgressBar'");
    return viewBinding;
  }
  
  protected WebActivityUnbinder<T> createUnbinder(final T target) {
    return new WebActivityUnbinder<T>(target);
  }
}
