/*
 * Binds a watch-list holder: the title and checkbox views are each looked up by id, stored in the
 * holder, recorded on the unbinder for later release and given a debounced click listener that
 * calls the holder's onClick.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class WatchListAdapter$ViewHolder$$ViewBinder<T extends WatchListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        WatchListUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the view is missing, so a layout
        // without it stops binding here.
        View view = finder.findRequiredView(source, R.id.watch_list_title, "field \'title\' and method \'onClick\'");
        target.title = finder.castView(view, R.id.watch_list_title, "field \'title\'");
        unbinder.titleView = view;
        view.setOnClickListener(new WatchListTitleClick(this, target));
        view = finder.findRequiredView(source, R.id.watch_list_checkbox, "field \'checkBox\' and method" +
            " \'onClick\'");
        target.checkBox = finder.castView(view, R.id.watch_list_checkbox, "field \'checkBox\'");
        unbinder.checkBoxView = view;
        view.setOnClickListener(new WatchListCheckBoxClick(this, target));
        return unbinder;
    }

    /**
     * Overridable so a subclass can supply its own unbinder type.
     */
    protected WatchListUnbinder<T> createUnbinder(T target) {
        return new WatchListUnbinder<>(target);
    }
}
