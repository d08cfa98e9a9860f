/*
 * Retries a failed category load. On click it asks the fragment's presenter to load page 0 of the
 * fragment's current actionType again, using the same flag as a pull-to-refresh.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;

class SectionRetryListener implements View.OnClickListener {

    final CategoryListFragment fragment;

    SectionRetryListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SummariesPresenter) fragment.presenter).loadSummaries(0, fragment.actionType, true);
    }
}
