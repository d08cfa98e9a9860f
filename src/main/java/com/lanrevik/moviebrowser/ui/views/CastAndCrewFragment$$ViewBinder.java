/*
 * Binds the fragment's cast_list and loading_view views into mCastList and mProgressBar for
 * ButterKnife. findRequiredView throws with the given field description when a view is missing,
 * and castView converts the view to the field's type. createUnbinder is protected so a subclass
 * can supply its own unbinder.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class CastAndCrewFragment$$ViewBinder<T extends CastAndCrewFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CastAndCrewUnbinder<T> unbinder = createUnbinder(target);
        target.mCastList = finder.castView(finder.findRequiredView(source, R.id.cast_list, "field 'mCastList'"), R.id.cast_list, "field 'mCastList'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'mProgressBar'"), R.id.loading_view, "field 'mProgressBar'");
        return unbinder;
    }

    protected CastAndCrewUnbinder<T> createUnbinder(T target) {
        return new CastAndCrewUnbinder<>(target);
    }
}
