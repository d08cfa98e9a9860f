/*
 * Carries SimilarResults together with a media type and an action type. Both ints are set only by
 * the sole constructor, so the field's 0 default is always replaced.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.SimilarResults;

public class MediaSummariesEvent extends BaseEvent<SimilarResults>
{
    private int mMediaType;
    private int mActionType = 0;

    public MediaSummariesEvent(int mediaType, int actionType)
    {
        super();
        mMediaType = mediaType;
        mActionType = actionType;
    }

    public int getActionType()
    {
        return mActionType;
    }

    public int getMediaType()
    {
        return mMediaType;
    }
}
