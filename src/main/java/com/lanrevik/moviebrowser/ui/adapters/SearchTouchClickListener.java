/*
 * Click listener for a search result row. ButterKnife's DebouncingOnClickListener drops a click
 * that arrives right after another, and each accepted click goes to the holder's onClick.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchTouchClickListener extends DebouncingOnClickListener {
    final SearchResultsAdapter$ViewHolder$$ViewBinder binder;
    final SearchResultsAdapter.ViewHolder holder;

    SearchTouchClickListener(SearchResultsAdapter$ViewHolder$$ViewBinder binder, SearchResultsAdapter.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override public void doClick(View view) {
        holder.onClick();
    }
}
