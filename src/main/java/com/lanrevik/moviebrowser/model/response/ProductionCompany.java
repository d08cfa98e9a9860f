/*
 * Holds one production company's name, which Gson fills from the JSON "name" field.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductionCompany
{
    @Expose
    @SerializedName("name")
    private String name;

    public String getName()
    {
        return name;
    }
}
