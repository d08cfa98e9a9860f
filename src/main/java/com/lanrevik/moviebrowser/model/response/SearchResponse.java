/*
 * Gson model for a paged search reply. Its results array maps to a list that starts empty, so
 * getResults does not return null when the key is absent.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends PagedResponse
{
    @Expose
    @SerializedName("results")
    private List<SearchResult> results = new ArrayList<>();

    public List<SearchResult> getResults()
    {
        return results;
    }
}
