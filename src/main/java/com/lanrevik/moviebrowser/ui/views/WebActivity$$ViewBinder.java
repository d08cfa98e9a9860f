/*
 * Fills WebActivity's toolbar, WebView and progress bar from their layout ids, failing if any is
 * missing, and hands back an unbinder for the activity.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

import com.lanrevik.moviebrowser.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements butterknife.internal.ViewBinder<T>
{
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, final Object source) {
    final WebActivityUnbinder<T> viewBinding = this.createUnbinder(target);
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.web_view_toolbar, "field 'mToolbar'"), R.id.web_view_toolbar, "field 'mToolbar'");
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebview'"), R.id.web_view, "field 'mWebview'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.web_view_progress, "field 'mProgressBar'"), R.id.web_view_progress, "field 'mProgressBar'");
    return viewBinding;
  }
  
  /**
   * Protected so a subclass binder can supply its own unbinder while reusing bind.
   */
  protected WebActivityUnbinder<T> createUnbinder(final T target) {
    return new WebActivityUnbinder<T>(target);
  }
}
