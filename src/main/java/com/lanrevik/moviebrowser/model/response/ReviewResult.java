/*
 * Holds one review's author and text, which Gson reads from the "author" and "content" JSON
 * fields; either stays null when its key is absent.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewResult
{
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("author")
    private String author;

    public String getAuthor()
    {
        return author;
    }

    public String getContent()
    {
        return content;
    }
}
