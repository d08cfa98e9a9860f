/*
 * Wires a cast-and-crew row holder to its views: bind looks up the name, job and profile image
 * views by id, fails if any is missing, and casts each one into the holder's fields. It also hooks
 * the touch layout to the holder's onClick through a debouncing listener. The returned unbinder
 * keeps the target and the clickable view so that unbind can detach the listener and null the
 * fields, and it can do this once per bind.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class CastAndCrewAdapter$ViewHolder$$ViewBinder<T extends CastAndCrewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be stored on it while binding.
    CastAndCrewAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder unbinder
        = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile_image, "field 'profile'");
    view = finder.findRequiredView(source, R.id.touch_layout, "method 'onClick'");
    (unbinder.clickView = view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected CastAndCrewAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(
      T target) {
    return new CastAndCrewAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
  }

  public static class ViewHolderUnbinder<T extends CastAndCrewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    private View clickView;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    public void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");;
      if (clickView != null) clickView.setOnClickListener(null);
      target.name = null;
      target.job = null;
      target.profile = null;
      target = null;
    }
  }
}
