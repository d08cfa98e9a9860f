/*
 * Wraps the "results" array of a title's videos as Gson reads it.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A title's videos.
 */
public class VideoResults
{
    /**
     * Starts empty, so a reply without "results" yields an empty list.
     */
    @Expose
    @SerializedName("results")
    private List<VideoResult> results = new ArrayList<>();

    public List<VideoResult> getResults()
    {
        return results;
    }
}
