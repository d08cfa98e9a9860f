/*
 * A Gson model of one show creator, holding the id, the name and the profile image path. Missing
 * keys leave the strings null and the id 0.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a TV show's created_by list.
 */
public class Creator
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Null when the reply lacks the key, so image loading needs a null check first.
     */
    @Expose
    @SerializedName("profile_path")
    private String profilePath;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getProfilePath()
    {
        return profilePath;
    }
}
