package com.lanrevik.moviebrowser.ui.adapters;

import java.util.Set;

/**
 * Source of autocomplete text, queried by SuggestionFilter for each typed constraint.
 */
public interface SuggestionProvider {

    /**
     * Gets the suggestions that match the incoming string.
     * @param hint text to match
     * @return the matching suggestions, or null if there are none.
     */
    Set<String> getSuggestions(String hint);
}
