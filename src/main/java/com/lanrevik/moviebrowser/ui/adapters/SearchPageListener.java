package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

/**
 * Callbacks from the search list: the next page to load, or the chosen Summary.
 */
public interface SearchPageListener {
    void onLoadPage(int page);
    void onSummarySelected(Summary summary);
}
