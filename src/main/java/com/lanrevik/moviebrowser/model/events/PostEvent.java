/*
 * Fixes BaseEvent's result type to EmptyResponse, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.EmptyResponse;

public class PostEvent extends BaseEvent<EmptyResponse>
{
}
