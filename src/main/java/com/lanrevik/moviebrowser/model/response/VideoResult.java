/*
 * Holds one video entry as Gson reads it from the "key", "name", "site" and "type" JSON fields;
 * each getter returns the raw string, which is null when the key is absent.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video of a title; key is the id on the hosting site.
 */
public class VideoResult
{
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("site")
    private String site;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Meaningful only together with getSite, which names the site the key belongs to.
     */
    public String getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    public String getSite()
    {
        return site;
    }

    public String getType()
    {
        return type;
    }
}
