/*
 * One Gson model serves both a movie reply and a TV show reply, including the appended
 * sub-replies. It has no logic beyond its getters. Every list field and nested object has an
 * initializer, so Gson leaves a non-null empty default in place when a key is absent.
 * getSummaryTitle reads the movie key title and getName reads the show key name, so building a
 * display name needs whichever of the two is set.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a movie or TV show with the appended videos, reviews, similar and credits. Movie
 * keys (title, release_date, ...) stay null for a show and show keys for a movie; lists and
 * appended parts start empty so a reply without the key can still be read.
 */
public class MediaDetails implements ApiResponse
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    /**
     * Unlike the list fields, this stays null when the key is missing. When present, only the id,
     * name and image paths are filled, since overview and parts come with the separate collection
     * reply.
     */
    @Expose
    @SerializedName("belongs_to_collection")
    private CollectionDetails belongsToCollection;
    /**
     * Held as a long. It reads 0 both when the key is absent, as for a show, and when the reply
     * sends 0.
     */
    @Expose
    @SerializedName("budget")
    private long budget;
    /**
     * A show's created_by list. It stays empty for a movie reply because the key is absent.
     */
    @Expose
    @SerializedName("created_by")
    private List<Creator> createdBy = new ArrayList<>();
    /**
     * Filled from the appended credits block. The empty default means getCredits does not return
     * null when the key is missing, and both of its lists also start empty.
     */
    @Expose
    @SerializedName("credits")
    private Credits credits = new Credits();
    @Expose
    @SerializedName("first_air_date")
    private String firstAirDate;
    @Expose
    @SerializedName("genres")
    private List<Genre> genres = new ArrayList<>();
    /**
     * Empty rather than null when the key is missing, since MediaMapper parses it as a Uri.
     */
    @Expose
    @SerializedName("homepage")
    private String homepage = "";
    @Expose
    @SerializedName("imdb_id")
    private String imdbId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("original_name")
    private String originalName;
    @Expose
    @SerializedName("original_title")
    private String originalTitle;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("production_companies")
    private List<ProductionCompany> productionCompanies = new ArrayList<>();
    @Expose
    @SerializedName("release_date")
    private String releaseDate;
    /**
     * ReviewPage, SimilarResults and VideoResults all follow the same pattern. An empty instance
     * stands in when the appended block is missing, so their getters give a non-null object.
     */
    @Expose
    @SerializedName("reviews")
    private ReviewPage reviews = new ReviewPage();
    /**
     * runtime is a primitive int, so a missing key reads 0, which cannot be told apart from a real
     * 0.
     */
    @Expose
    @SerializedName("runtime")
    private int runtime;
    @Expose
    @SerializedName("seasons")
    private List<Season> seasons = new ArrayList<>();
    @Expose
    @SerializedName("similar")
    private SimilarResults similar = new SimilarResults();
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Maps the JSON key title into a field named summaryTitle. A show reply leaves it null, and
     * name carries the show's title instead.
     */
    @Expose
    @SerializedName("title")
    private String summaryTitle;
    @Expose
    @SerializedName("tagline")
    private String tagline;
    @Expose
    @SerializedName("videos")
    private VideoResults videos = new VideoResults();
    /**
     * A reply without votes and a reply missing the key both give 0 here. voteCount being 0 is
     * what marks the first case.
     */
    @Expose
    @SerializedName("vote_average")
    private double voteAverage;
    @Expose
    @SerializedName("vote_count")
    private int voteCount;

    public int getId()
    {
        return id;
    }

    public String getBackdropPath()
    {
        return backdropPath;
    }

    public String getPosterPath()
    {
        return posterPath;
    }

    public CollectionDetails getBelongsToCollection()
    {
        return belongsToCollection;
    }

    public long getBudget()
    {
        return budget;
    }

    public List<Creator> getCreatedBy()
    {
        return createdBy;
    }

    public Credits getCredits()
    {
        return credits;
    }

    public String getFirstAirDate()
    {
        return firstAirDate;
    }

    public List<Genre> getGenres()
    {
        return genres;
    }

    public String getHomepage()
    {
        return homepage;
    }

    public String getImdbId()
    {
        return imdbId;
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

    public String getOverview()
    {
        return overview;
    }

    public List<ProductionCompany> getProductionCompanies()
    {
        return productionCompanies;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public ReviewPage getReviews()
    {
        return reviews;
    }

    public int getRuntime()
    {
        return runtime;
    }

    public List<Season> getSeasons()
    {
        return seasons;
    }

    public SimilarResults getSimilar()
    {
        return similar;
    }

    public String getStatus()
    {
        return status;
    }

    public String getSummaryTitle()
    {
        return summaryTitle;
    }

    public String getTagline()
    {
        return tagline;
    }

    public VideoResults getVideos()
    {
        return videos;
    }

    public double getVoteAverage()
    {
        return voteAverage;
    }

    public int getVoteCount()
    {
        return voteCount;
    }
}
