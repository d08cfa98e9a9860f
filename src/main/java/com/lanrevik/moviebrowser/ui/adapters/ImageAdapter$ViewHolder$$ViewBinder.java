/*
 * Wires an ImageAdapter.ViewHolder to its row. The image view is required and goes into
 * mSummaryImage, while the frame layout is optional, so it gets a click listener and is recorded
 * on the unbinder only when the inflated layout contains it.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class ImageAdapter$ViewHolder$$ViewBinder<T extends ImageAdapter.ViewHolder> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		ImageUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.summary_image, "field 'mSummaryImage'");
		target.mSummaryImage = finder.castView(view, R.id.summary_image, "field 'mSummaryImage'");
		view = finder.findOptionalView(source, R.id.summary_frame_layout, null);
		if (view != null) {
			unbinder.clickView = view;
			view.setOnClickListener(new ImageClickAction(this, target));
		}
		return unbinder;
	}

	protected ImageUnbinder<T> createUnbinder(T target) {
		return new ImageUnbinder<>(target);
	}
}
