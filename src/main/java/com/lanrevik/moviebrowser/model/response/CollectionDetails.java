/*
 * A Gson model of a collection of titles. parts holds one SearchResult per member title.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a collection: the collection reply, and a title's belongs_to_collection (which
 * carries no overview or parts).
 */
public class CollectionDetails implements ApiResponse
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;
    /**
     * Gson replaces this list with the parsed one when the key is present. The initializer matters
     * only when the key is absent, as in a belongs_to_collection object, which then still gives an
     * empty list rather than null.
     */
    @Expose
    @SerializedName("parts")
    private List<SearchResult> parts = new ArrayList<>();

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getOverview()
    {
        return overview;
    }

    public String getPosterPath()
    {
        return posterPath;
    }

    public String getBackdropPath()
    {
        return backdropPath;
    }

    public List<SearchResult> getParts()
    {
        return parts;
    }
}
