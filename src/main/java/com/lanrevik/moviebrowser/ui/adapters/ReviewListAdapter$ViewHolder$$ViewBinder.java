/*
 * Wires a ReviewListAdapter.ViewHolder to whichever row layout it was inflated from. All four
 * views are looked up as optional, because the header layout and the review layout each hold only
 * some of them. The unbinder is created first and returned, with no views or listeners recorded on
 * it.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class ReviewListAdapter$ViewHolder$$ViewBinder<T extends ReviewListAdapter.ViewHolder>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findOptionalView(source, R.id.review_author, null);
		target.author = finder.castView(view, R.id.review_author, "field 'author'");
		view = finder.findOptionalView(source, R.id.review_content, null);
		target.content = finder.castView(view, R.id.review_content, "field 'content'");
		view = finder.findOptionalView(source, R.id.count_title, null);
		target.countTitle = finder.castView(view, R.id.count_title, "field 'countTitle'");
		view = finder.findOptionalView(source, R.id.count, null);
		target.count = finder.castView(view, R.id.count, "field 'count'");
		return unbinder;
	}

	protected ReviewUnbinder<T> createUnbinder(T target) {
		return new ReviewUnbinder<>(target);
	}
}
