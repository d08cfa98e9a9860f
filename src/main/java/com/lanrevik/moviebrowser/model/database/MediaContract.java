/*
 * Names the watch-list table, its columns and its content URIs, which the database helper uses to
 * create the table and the provider uses to route queries. Implementing BaseColumns brings in the
 * _ID column name that serves as the table's primary key.
 */
package com.lanrevik.moviebrowser.model.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class MediaContract implements BaseColumns
{
    public static final Uri MEDIA_URI = ProviderContract.CONTENT_URI
            .buildUpon()
            .appendPath("media")
            .build();
    public static final String TABLE_NAME = "watch_list";
    public static final String MEDIA_ID = "media_id";
    public static final String MEDIA_TITLE = "media_title";
    public static final String MEDIA_TYPE = "media_type";
    public static final String MEDIA_WATCHED = "media_watched";
    public static final String TIME_WATCHED = "time_watched";
    public static final String ADDED_TO_WATCH = "added_to_watch";
    public static final String ADDED_TO_FAVOURITE = "added_to_favourite";
    public static final String RATING = "rating";
    public static final String WATCH_UPLOAD_PENDING = "watch_upload_pending";
    public static final String FAV_UPLOAD_PENDING = "fav_upload_pending";
    public static final String RATING_UPLOAD_PENDING = "rating_upload_pending";

    public MediaContract()
    {

    }

    /**
     * Appends the id as the last path segment. For example, 550 gives .../media/550, which is the
     * form the provider matches as a single item.
     */
    public static Uri buildMediaUri(long id) {
        return ContentUris.withAppendedId(MEDIA_URI, id);
    }
}
