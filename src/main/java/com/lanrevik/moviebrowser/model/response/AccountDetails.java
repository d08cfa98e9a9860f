/*
 * A Gson model of the signed-in account. It holds the id, the username and a nested avatar object,
 * from which getAvatarHash flattens out the gravatar hash.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the account reply; the avatar hash sits under avatar.gravatar.hash.
 */
public class AccountDetails implements ApiResponse
{
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("avatar")
    private Avatar avatar;

    public int getId()
    {
        return id;
    }

    public String getUsername()
    {
        return username;
    }

    /**
     * Returns null when the reply has no avatar or no gravatar inside it. Callers must therefore
     * handle a missing hash, because this method never throws a NullPointerException.
     */
    public String getAvatarHash()
    {
        return avatar != null && avatar.gravatar != null ? avatar.gravatar.hash : null;
    }

    static class Avatar
    {
        @Expose
        @SerializedName("gravatar")
        Gravatar gravatar;
    }

    static class Gravatar
    {
        @Expose
        @SerializedName("hash")
        String hash;
    }
}
