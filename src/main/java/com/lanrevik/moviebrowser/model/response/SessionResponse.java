/*
 * Gson model of a session reply: a success flag plus request token and session id strings, all
 * read-only through getters. A key missing from the JSON leaves its field at the Java default,
 * false or null.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionResponse implements ApiResponse
{
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("request_token")
    private String requestToken;
    @Expose
    @SerializedName("session_id")
    private String sessionId;

    public String getRequestToken() {
        return requestToken;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public boolean isSuccess()
    {
        return success;
    }
}
