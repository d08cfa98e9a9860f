/*
 * A Gson model with no logic; every field is read from the key named in its annotation. A missing
 * key leaves the strings null and the id 0. One type serves both a title's cast and a person's
 * combined credits. Movie and TV entries use different keys for the title and the date, so an
 * entry has either title and releaseDate or originalName and firstAirDate.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cast entry: a person in a title's credits, or a title in a person's combined credits.
 */
public class CastMember
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profile_path")
    private String profilePath;
    @Expose
    @SerializedName("character")
    private String character;
    /**
     * Separates movie entries from TV entries. A reply without the key leaves it null, so a null
     * check must come before comparing it.
     */
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("original_title")
    private String originalTitle;
    @Expose
    @SerializedName("release_date")
    private String releaseDate;
    @Expose
    @SerializedName("original_name")
    private String originalName;
    @Expose
    @SerializedName("first_air_date")
    private String firstAirDate;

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

    public String getCharacter()
    {
        return character;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getOriginalTitle()
    {
        return originalTitle;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public String getOriginalName()
    {
        return originalName;
    }

    public String getFirstAirDate()
    {
        return firstAirDate;
    }
}
