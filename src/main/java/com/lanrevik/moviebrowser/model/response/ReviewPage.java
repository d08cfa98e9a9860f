/*
 * Adds the list of reviews from "results" to the paging fields inherited from PagedResponse.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of reviews.
 */
public class ReviewPage extends PagedResponse
{
    /**
     * Starts empty, so a reply without "results" gives an empty list.
     */
    @Expose
    @SerializedName("results")
    private List<ReviewResult> results = new ArrayList<>();

    public List<ReviewResult> getResults()
    {
        return results;
    }
}
