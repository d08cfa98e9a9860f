package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.Collection2;

/**
 * Bus event carrying a collection.
 */
public class CollectionEvent extends BaseEvent<Collection2>
{
}
