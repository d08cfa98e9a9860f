/*
 * Callbacks for a favourites list: a row's Summary was clicked, or the checked items changed.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.List;

public interface FavouriteListListener {
        void onSummaryClick(Summary summary);

        void onSelectionChanged(List<String> checkedItems);
    }
