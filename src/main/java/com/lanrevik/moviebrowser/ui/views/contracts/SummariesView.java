/*
 * Separate from the four-section SummariesView in package contract: this one receives summaries
 * via showSummaries and learns how a load ended through onLoadComplete or onLoadError.
 */
package com.lanrevik.moviebrowser.ui.views.contracts;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

import java.util.List;

/**
 * A category list.
 */
public interface SummariesView extends MvpView {
    void showSummaries(List<Summary> summaries);

    void showLoading(boolean show);

    void onLoadError(int error);

    void onLoadComplete();
}
