/*
 * A Gson body for adding a title to the watchlist or removing it. The three setters fill
 * media_type, media_id and watchlist before Gson writes them.
 */
package com.lanrevik.moviebrowser.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a watchlist post; mediaType is the path segment "movie" or "tv".
 */
public class WatchlistRequest
{
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    @Expose
    @SerializedName("media_id")
    private int mediaId;
    /**
     * watchlist is a primitive, so a request whose setWatchlist was never called sends false.
     */
    @Expose
    @SerializedName("watchlist")
    private boolean watchlist;

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public void setMediaId(int mediaId)
    {
        this.mediaId = mediaId;
    }

    public void setWatchlist(boolean watchlist)
    {
        this.watchlist = watchlist;
    }
}
