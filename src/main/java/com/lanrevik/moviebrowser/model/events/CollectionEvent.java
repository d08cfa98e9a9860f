/*
 * Fixes BaseEvent's result type to CollectionDetails, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.CollectionDetails;

public class CollectionEvent extends BaseEvent<CollectionDetails>
{
}
