package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

/**
 * Callbacks from the search list, by row position or by the chosen Summary.
 */
public interface SearchPageListener {
    void onItemSelected(int position);
    void onSummarySelected(Summary summary);
}
