/*
 * Assigns WatchListFragment's progress bar and empty-text view from the loading_view and
 * error_view ids, then returns an unbinder holding the fragment.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

import com.lanrevik.moviebrowser.R;

public class WatchListFragment$$ViewBinder<T extends WatchListFragment> implements butterknife.internal.ViewBinder<T>
{
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, final Object source) {
    final WatchListFragmentUnbinder<T> viewBinding = this.createUnbinder(target);
    // Each lookup is required; the quoted field name appears in the failure if the view is
    // missing.
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'mProgressBar'"), R.id.loading_view, "field 'mProgressBar'");
    target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.error_view, "field 'mEmptyView'"), R.id.error_view, "field 'mEmptyView'");
    return viewBinding;
  }
  
  /**
   * Overridable hook that picks the unbinder type.
   */
  protected WatchListFragmentUnbinder<T> createUnbinder(final T target) {
    return new WatchListFragmentUnbinder<T>(target);
  }
}
