/*
 * Holds one entry of a title list or search reply as Gson reads it. It carries both title-style
 * keys ("title", "original_title") and name-style keys ("name", "original_name"), so a reader must
 * check which pair the service filled for the entry. String keys missing from the JSON leave their
 * fields null.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult implements ApiResponse
{
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    @Expose
    @SerializedName("genre_ids")
    private List<Integer> genreIds = new ArrayList<>();
    /**
     * A primitive, so an entry without "id" reads as 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("origin_country")
    private List<String> originCountry = new ArrayList<>();
    @Expose
    @SerializedName("original_title")
    private String originalTitle;
    /**
     * The service sends the display title under "title".
     */
    @Expose
    @SerializedName("title")
    private String summaryTitle;
    /**
     * Image path fragments as the service sends them; posterPath, profilePath and backdropPath are
     * each null when their key is absent.
     */
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    @Expose
    @SerializedName("profile_path")
    private String profilePath;
    @Expose
    @SerializedName("original_name")
    private String originalName;
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;

    public int getId()
    {
        return id;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public String getName()
    {
        return name;
    }

    public String getOriginalName()
    {
        return originalName;
    }

    public String getOriginalTitle()
    {
        return originalTitle;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
