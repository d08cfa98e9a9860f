/*
 * Binds FavouriteListFragment's progress bar and empty-text fields to the loading_view and
 * error_view views of the given source, through Butter Knife's Finder.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class FavouriteListFragment$$ViewBinder<T extends FavouriteListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        final FavouriteListUnbinder<T> unbinder = createUnbinder(target);
        // Both views are required: findRequiredView throws when the id is absent, and castView
        // checks the view's type before assigning it.
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'mProgressBar'"), R.id.loading_view, "field 'mProgressBar'");
        target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.error_view, "field 'mEmptyView'"), R.id.error_view, "field 'mEmptyView'");
        return unbinder;
    }

    protected FavouriteListUnbinder<T> createUnbinder(final T target) {
        return new FavouriteListUnbinder<T>(target);
    }
}
