/*
 * Releases the view fields that MainActivity's binder set. unbind sets the drawer and navigation
 * view to null and then drops its target, so a second call throws IllegalStateException.
 */
package com.lanrevik.moviebrowser;

import butterknife.Unbinder;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  private T target;

  protected MainActivityUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearViews(target);
    target = null;
  }

  protected void clearViews(T target) {
    target.mDrawerLayout = null;
    target.mNavigationView = null;
  }
}
