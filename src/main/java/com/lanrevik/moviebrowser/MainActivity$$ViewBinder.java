/*
 * Fills MainActivity's drawer layout and navigation view fields by view id. Each lookup is
 * required, so it fails with the quoted field name if a view is missing. It returns an unbinder
 * that clears both fields again.
 */
package com.lanrevik.moviebrowser;

import android.view.View;

import butterknife.Unbinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    MainActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.main_drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears fields of its own.
   */
  protected MainActivityUnbinder<T> createUnbinder(T target) {
    return new MainActivityUnbinder<>(target);
  }
}
