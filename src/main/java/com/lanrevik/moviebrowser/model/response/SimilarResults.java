package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of titles: a list reply (popular, top rated, ...) or a title's similar titles.
 */
public class SimilarResults extends PagedResponse
{
    /**
     * Defaults to an empty list; each entry's mediaType stays null if the reply omits it.
     */
    @Expose
    @SerializedName("results")
    private List<SearchResult> results = new ArrayList<>();

    public List<SearchResult> getResults()
    {
        return results;
    }
}
