/*
 * Binds MediaActivity's single required view: the tabbed container is found by id, cast into
 * mViewPager, and an unbinder built for the activity is returned. No listeners are attached.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class MediaActivity$$ViewBinder<T extends MediaActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        MediaActivityUnbinder<T> viewBinding = this.createUnbinder(target);
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.tabbed_container, "field \'mViewPager\'"), R.id.tabbed_container, "field \'mViewPager\'");
        return viewBinding;
    }

    protected MediaActivityUnbinder<T> createUnbinder(T target) {
        return new MediaActivityUnbinder<>(target);
    }
}
