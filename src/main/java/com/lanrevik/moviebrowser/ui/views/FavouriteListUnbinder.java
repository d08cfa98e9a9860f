/*
 * Clears a FavouriteListFragment's bound progress and empty views exactly once; a second unbind
 * throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

public class FavouriteListUnbinder<T extends FavouriteListFragment> implements Unbinder
{
  private T target;
  
  protected FavouriteListUnbinder(final T target) {
    this.target = target;
  }
  
  @Override
  public final void unbind() {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.clearFields(target);
    this.target = null;
  }
  
  /**
   * Subclasses may override to clear more fields; target is already checked non-null.
   */
  protected void clearFields(final T target) {
    target.mProgressBar = null;
    target.mEmptyView = null;
  }
}
