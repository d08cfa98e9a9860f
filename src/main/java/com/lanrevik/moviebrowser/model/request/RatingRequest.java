/*
 * A Gson body carrying one rating number, written under the JSON key value. The value is fixed at
 * construction and has no setter.
 */
package com.lanrevik.moviebrowser.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a rating post.
 */
public class RatingRequest
{
    @Expose
    @SerializedName("value")
    private double value;

    public RatingRequest(double value)
    {
        this.value = value;
    }
}
