/*
 * Receives a clicked row's Summary, and the media ids checked when selection mode ends.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.List;

public interface WatchListListener {
        void onSummaryClick(Summary summary);
        void onSelectionChanged(List<String> checkedItems);
    }
