/*
 * A Gson model of a person reply. The profile is held in plain string fields, and birthday and
 * deathday stay as text for callers to parse. combinedCredits holds the person's cast and crew
 * roles through the same CastMember and CrewMember types used for a title's credits.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a person with the appended combined_credits; dates are "yyyy-MM-dd" strings.
 */
public class PersonDetails implements ApiResponse
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("biography")
    private String biography;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    /**
     * Null when the reply has no date, so parse it only after a null check.
     */
    @Expose
    @SerializedName("deathday")
    private String deathday;
    @Expose
    @SerializedName("homepage")
    private String homepage;
    @Expose
    @SerializedName("place_of_birth")
    private String placeOfBirth;
    @Expose
    @SerializedName("profile_path")
    private String profilePath;
    /**
     * Starts as an empty Credits, so a reply without combined_credits still gives empty cast and
     * crew lists.
     */
    @Expose
    @SerializedName("combined_credits")
    private Credits combinedCredits = new Credits();

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getBiography()
    {
        return biography;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getDeathday()
    {
        return deathday;
    }

    public String getHomepage()
    {
        return homepage;
    }

    public String getPlaceOfBirth()
    {
        return placeOfBirth;
    }

    public String getProfilePath()
    {
        return profilePath;
    }

    public Credits getCombinedCredits()
    {
        return combinedCredits;
    }
}
