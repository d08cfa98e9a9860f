/*
 * A Gson body for marking or unmarking a title as a favorite. Callers fill the three fields
 * through the setters, and Gson writes them under media_type, media_id and favorite.
 */
package com.lanrevik.moviebrowser.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a favorite post; mediaType is the path segment "movie" or "tv".
 */
public class FavoriteRequest
{
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    /**
     * mediaId is a primitive int, so a request whose setMediaId was never called is serialized
     * with 0.
     */
    @Expose
    @SerializedName("media_id")
    private int mediaId;
    @Expose
    @SerializedName("favorite")
    private boolean favorite;

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public void setMediaId(int mediaId)
    {
        this.mediaId = mediaId;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }
}
