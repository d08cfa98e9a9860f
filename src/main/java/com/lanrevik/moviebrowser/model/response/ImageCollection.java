package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Images reply. Titles have posters and backdrops, people have profiles; the lists a reply lacks
 * stay empty.
 */
public class ImageCollection implements ApiResponse
{
    /**
     * An explicit null in the reply still replaces the empty default, since Gson sets
     * non-primitive fields to null.
     */
    @Expose
    @SerializedName("posters")
    private List<MediaImage> posters = new ArrayList<>();
    @Expose
    @SerializedName("backdrops")
    private List<MediaImage> backdrops = new ArrayList<>();
    @Expose
    @SerializedName("profiles")
    private List<MediaImage> profiles = new ArrayList<>();

    public List<MediaImage> getPosters()
    {
        return posters;
    }

    public List<MediaImage> getBackdrops()
    {
        return backdrops;
    }

    public List<MediaImage> getProfiles()
    {
        return profiles;
    }
}
