/*
 * Gson model of one season that maps episode_count, id, air_date, episodes and poster_path from
 * JSON by their serialized names. The air date and poster path are kept as the strings received.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Season implements ApiResponse
{
    @Expose
    @SerializedName("episode_count")
    private int episodeCount;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("air_date")
    private String airDate;
    /**
     * Starts empty, so the list is not null when the JSON has no episodes key and Gson uses the
     * default constructor.
     */
    @Expose
    @SerializedName("episodes")
    private List<Object> episodes = new ArrayList<>();
    @Expose
    @SerializedName("poster_path")
    private String posterPath;


    public String getAirDate()
    {
        return airDate;
    }

    public int getEpisodeCount()
    {
        return episodeCount;
    }

    public int getId()
    {
        return id;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
