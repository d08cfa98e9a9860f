/*
 * Pairs a list of search result summaries with a maximum result count, both fixed at construction
 * and exposed only through getters.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import java.util.List;

public class Searches {
    List<Summary> results;
    int maxResultCount;

    public Searches(List<Summary> results, int maxResultCount) {
        this.results = results;
        this.maxResultCount = maxResultCount;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    public List<Summary> getResults() {
        return results;
    }
}
