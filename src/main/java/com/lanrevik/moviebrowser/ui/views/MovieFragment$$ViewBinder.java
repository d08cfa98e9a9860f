/*
 * Extends the base media binding with MovieFragment's own views. It runs the parent bind first,
 * then fills the running time, tag line, collection and budget fields. The collection view also
 * gets a click listener and is stored as the unbinder's click target.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanrevik.moviebrowser.R;

public class MovieFragment$$ViewBinder<T extends MovieFragment> extends BaseMediaFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only if the parent bind returns the unbinder made by the createUnbinder
        // override below.
        MovieFragmentUnbinder viewBinding = (MovieFragmentUnbinder) super.bind(finder, target, source);
        target.mRunningTime = finder.castView(finder.findRequiredView(source, R.id.detail_running_time, "field 'mRunningTime'"), R.id.detail_running_time, "field 'mRunningTime'");
        target.mTagLine = finder.castView(finder.findRequiredView(source, R.id.detail_tag_line, "field 'mTagLine'"), R.id.detail_tag_line, "field 'mTagLine'");
        View view = finder.findRequiredView(source, R.id.detail_collection, "field 'mCollection' and method 'onClick'");
        target.mCollection = finder.castView(view, R.id.detail_collection, "field 'mCollection'");
        // Kept on the unbinder so unbinding can reach the view that holds the click listener.
        viewBinding.clickTarget = view;
        view.setOnClickListener(new MovieFragmentClickListener(this, target));
        target.mBudget = finder.castView(finder.findRequiredView(source, R.id.detail_extra_info_budget, "field 'mBudget'"), R.id.detail_extra_info_budget, "field 'mBudget'");
        return viewBinding;
    }

    @Override
    protected MovieFragmentUnbinder<T> createUnbinder(T target) {
        return new MovieFragmentUnbinder<>(target);
    }
}
