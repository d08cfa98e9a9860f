/*
 * Wires a SearchResultsAdapter.ViewHolder to a header, result or footer row. Each of the five
 * views is looked up as optional because every layout holds only some of them, and each is cast
 * into its field. The touch layout gets a click listener built from this binder and the target,
 * and is recorded on the unbinder from createUnbinder, only when it is present.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class SearchResultsAdapter$ViewHolder$$ViewBinder<T extends SearchResultsAdapter.ViewHolder>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		SearchUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findOptionalView(source, R.id.search_result_count_title, null);
		target.mSearchResultCountTitle = finder.castView(view, R.id.search_result_count_title, "field 'mSearchResultCountTitle'");
		view = finder.findOptionalView(source, R.id.search_result_count, null);
		target.mSearchResultCount = finder.castView(view, R.id.search_result_count, "field 'mSearchResultCount'");
		view = finder.findOptionalView(source, R.id.search_result_title, null);
		target.mSearchResult = finder.castView(view, R.id.search_result_title, "field 'mSearchResult'");
		view = finder.findOptionalView(source, R.id.search_result_image, null);
		target.mImageView = finder.castView(view, R.id.search_result_image, "field 'mImageView'");
		view = finder.findOptionalView(source, R.id.search_result_footer_progress, null);
		target.mShowMoreProgressBar = finder.castView(view, R.id.search_result_footer_progress, "field 'mShowMoreProgressBar'");
		view = finder.findOptionalView(source, R.id.touch_layout, null);
		if (view != null) {
			unbinder.clickableView = view;
			view.setOnClickListener(new SearchTouchClickListener(this, target));
		}
		return unbinder;
	}

	protected SearchUnbinder<T> createUnbinder(T target) {
		return new SearchUnbinder<>(target);
	}
}
