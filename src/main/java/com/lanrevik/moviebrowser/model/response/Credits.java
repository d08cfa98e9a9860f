package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Cast and crew lists; both start empty so a reply without one of the keys can be iterated.
 */
public class Credits implements ApiResponse
{
    /**
     * The empty default holds only when the key is missing; an explicit null in the reply still
     * sets the field to null.
     */
    @Expose
    @SerializedName("cast")
    private List<CastMember> cast = new ArrayList<>();
    @Expose
    @SerializedName("crew")
    private List<CrewMember> crew = new ArrayList<>();

    public List<CastMember> getCast()
    {
        return cast;
    }

    public List<CrewMember> getCrew()
    {
        return crew;
    }
}
