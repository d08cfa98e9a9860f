/*
 * Lets a presenter show search results alongside the total count, set the query text, and toggle
 * loading, content and error states.
 */
package com.lanrevik.moviebrowser.ui.views.contracts;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

import java.util.List;

public interface SearchResultsView extends MvpView {
    void showResults(List<Summary> results, int totalResults);

    void showLoading(boolean show);

    void showContent();

    void showError(int error);

    void setQuery(String query);
}
