/*
 * Fixes BaseEvent's result type to ImageCollection, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.ImageCollection;

public class ImageEvent extends BaseEvent<ImageCollection>
{
}
