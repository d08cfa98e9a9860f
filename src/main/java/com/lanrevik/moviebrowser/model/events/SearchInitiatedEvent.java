/*
 * Holds the search query string passed to the constructor, which getSearchQuery returns unchanged.
 */
package com.lanrevik.moviebrowser.model.events;

public class SearchInitiatedEvent
{
    private String mSearchQuery;

    public SearchInitiatedEvent(String query)
    {
        mSearchQuery = query;
    }

    public String getSearchQuery()
    {
        return mSearchQuery;
    }
}
