/*
 * Adds a media type, fixed by the constructor and with no setter, to the MediaDetails result and
 * error code inherited from BaseEvent.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.MediaDetails;

public class MediaDetailEvent extends BaseEvent<MediaDetails>
{
    private int mMediaType;

    public MediaDetailEvent(int mediaType)
    {
        super();
        mMediaType = mediaType;
    }

    public int getMediaType()
    {
        return mMediaType;
    }
}
