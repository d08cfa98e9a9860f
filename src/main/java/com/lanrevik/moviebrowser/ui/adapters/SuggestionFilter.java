/*
 * Filter behind AutocompleteAdapter. performFiltering, which Filter runs on a worker thread, asks
 * the adapter's SuggestionProvider for matches and copies them into a list. publishResults, run on
 * the UI thread, stores that list in the adapter and notifies it.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class SuggestionFilter extends Filter {

    final AutocompleteAdapter adapter;

    SuggestionFilter(AutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        // A null constraint, or a null or empty set, leaves values null and count 0.
        if (constraint != null) {
            Set<String> suggestions = adapter.suggestionProvider.getSuggestions(constraint.toString());

            if (suggestions != null && suggestions.size() > 0) {
                List<String> filterList = new ArrayList<>();
                filterList.addAll(suggestions);
                filterResults.values = filterList;
                filterResults.count = suggestions.size();
            }
        }

        return filterResults;
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.suggestions = (List<String>) results.values;

        // With no results the dropdown is invalidated instead of refreshed.
        if (adapter.suggestions != null && adapter.suggestions.size() > 0)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }

}
