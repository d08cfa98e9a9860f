/*
 * Pairs SearchResponse results with the page counters from PagedBaseEvent.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.SearchResponse;

public class SearchResultsEvent extends PagedBaseEvent<SearchResponse>
{
}
