package com.lanrevik.moviebrowser.model.response;

/**
 * Marker for every object the service returns as a reply body.
 */
public interface ApiResponse
{
}
