/*
 * Looks up the poster image and fallback title views in an inflated summary row and stores them on
 * the holder, then sets a click listener on the row frame and records that frame on the returned
 * unbinder.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

/**
 * Binds the views of the summary view holder and its click listener.
 */
public class SummaryAdapter$ViewHolder$$ViewBinder<T extends SummaryAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before the lookups so the frame that gets the click listener can be stored on
        // it.
        SummaryUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.summary_image, "field 'mSummaryImage'");
        target.mSummaryImage = finder.castView(view, R.id.summary_image, "field 'mSummaryImage'");

        view = finder.findRequiredView(source, R.id.summary_title_on_error, "field 'mOnErrorItemTitle'");
        target.mOnErrorItemTitle = finder.castView(view, R.id.summary_title_on_error, "field 'mOnErrorItemTitle'");
        // The frame is not stored on the holder; it is looked up only to receive the click
        // listener.
        view = finder.findRequiredView(source, R.id.summary_frame_layout, "method 'onClick'");
        unbinder.clickView = view;
        view.setOnClickListener(new SummaryDebouncedClick(this, target));
        return unbinder;
    }

    protected SummaryUnbinder<T> createUnbinder(T target) {
        return new SummaryUnbinder(target);
    }
}
