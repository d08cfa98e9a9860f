/*
 * Wires a FavouriteListAdapter.ViewHolder to its row. bind looks up the title view and the
 * checkbox view, both of which must exist, and casts each into the holder's field. It also stores
 * each view in the unbinder it returns and attaches a click listener built from this binder and
 * the target. createUnbinder is called first, so a subclass can supply its own unbinder.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class FavouriteListAdapter$ViewHolder$$ViewBinder<T extends FavouriteListAdapter.ViewHolder>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		FavouriteUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.watch_list_title, "field 'title' and method 'onClick'");
		target.title = finder.castView(view, R.id.watch_list_title, "field 'title'");
		unbinder.titleView = view;
		view.setOnClickListener(new FavouriteTitleClick(this, target));
		view = finder.findRequiredView(source, R.id.watch_list_checkbox, "field 'checkBox' and method 'onClick'");
		target.checkBox = finder.castView(view, R.id.watch_list_checkbox, "field 'checkBox'");
		unbinder.checkBoxView = view;
		view.setOnClickListener(new FavouriteCheckBoxClick(this, target));
		return unbinder;
	}

	protected FavouriteUnbinder<T> createUnbinder(T target) {
		return new FavouriteUnbinder<>(target);
	}
}
