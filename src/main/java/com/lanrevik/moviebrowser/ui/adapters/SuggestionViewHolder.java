/*
 * Row cache for AutocompleteAdapter.getView, kept in the row's tag so its TextView is looked up
 * once.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.widget.TextView;

class SuggestionViewHolder {

    final AutocompleteAdapter adapter;
    TextView textView;

    SuggestionViewHolder(AutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

}
