package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a title's account states. The service sends "rated" as false when nothing is
 * rated; AccountStateConverterFactory drops that value, so rated stays null and the rating reads 0.
 */
public class AccountState implements ApiResponse
{
    @Expose
    @SerializedName("favorite")
    private boolean favorite;
    @Expose
    @SerializedName("watchlist")
    private boolean watchlist;
    @Expose
    @SerializedName("rated")
    private Rated rated;

    public double getRatingValue()
    {
        // An unrated title and a rating of 0 both read 0 here. {"value": 8.0} gives 8.0.
        return rated != null ? rated.value : 0;
    }

    public boolean isFavorite()
    {
        return favorite;
    }

    public boolean isWatchlist()
    {
        return watchlist;
    }

    /**
     * Gson fills this from {"value": n}, and value stays 0 if that key is absent.
     */
    static class Rated
    {
        @Expose
        @SerializedName("value")
        double value;
    }
}
