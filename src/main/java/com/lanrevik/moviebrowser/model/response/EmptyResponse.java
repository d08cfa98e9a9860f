package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of post and delete replies, and of error replies.
 */
public class EmptyResponse implements ApiResponse
{
    /**
     * Stays 0 when the reply has no status_code, so 0 means absent rather than a code.
     */
    @Expose
    @SerializedName("status_code")
    private int statusCode;
    @Expose
    @SerializedName("status_message")
    private String statusMessage;

    public int getStatusCode()
    {
        return statusCode;
    }
}
