/*
 * Holds a single media type int, which only the constructor sets.
 */
package com.lanrevik.moviebrowser.model.events;

public class MediaTypeChangedEvent
{
    private int mMediaType;

    public MediaTypeChangedEvent(int mediaType)
    {
        mMediaType = mediaType;
    }

    public int getMediaType()
    {
        return mMediaType;
    }
}
