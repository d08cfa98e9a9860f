/*
 * An abstract base that list replies extend to inherit page, total_pages and total_results. Gson
 * also reads private fields declared in a superclass, so subclasses only add their own result
 * fields.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging fields shared by the list replies.
 */
public abstract class PagedResponse implements ApiResponse
{
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("total_pages")
    private int totalPages;
    @Expose
    @SerializedName("total_results")
    private int totalResults;

    public int getPage()
    {
        return page;
    }

    public int getTotalPages()
    {
        return totalPages;
    }

    public int getTotalResults()
    {
        return totalResults;
    }
}
