/*
 * Bundles an item id, its media type and a double rating. The constructor sets all three and
 * getters read them back; with no setters, none can change afterwards.
 */
package com.lanrevik.moviebrowser.model.events;

public class RatingEvent
{
    private int id;
    private double rating;
    private int mediaType;

    public RatingEvent(int id, int mediaType, double rating)
    {
        this.id = id;
        this.mediaType = mediaType;
        this.rating = rating;
    }

    public int getId()
    {
        return id;
    }

    public int getMediaType()
    {
        return mediaType;
    }

    public double getRating()
    {
        return rating;
    }
}
