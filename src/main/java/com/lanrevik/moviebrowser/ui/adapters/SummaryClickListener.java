/*
 * Callback receiving the Summary of the row the user clicked.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

public interface SummaryClickListener {
    void onSummaryClick(Summary summary);
}
