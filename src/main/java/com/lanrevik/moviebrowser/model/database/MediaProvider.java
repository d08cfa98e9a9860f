/*
 * Exposes the watch-list table through a ContentProvider under the media URI. Each call is
 * dispatched through a UriMatcher, either to the whole table or to one media_id. The database
 * helper is made in onCreate, and each call asks it for a database, so the file opens on first
 * use. All reads share one static query builder bound to the table. Writes notify observers on the
 * request URI, and query cursors watch the media URI so those writes reach them.
 */
package com.lanrevik.moviebrowser.model.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class MediaProvider extends ContentProvider
{
    /**
     * The bare media path means the whole table, and media/# means a single media_id. The #
     * wildcard only matches a numeric segment.
     */
    private static final int MEDIA_CONTENT_CODE = 100;
    private static final int MEDIA_ID_CODE = 101;
    private static UriMatcher uriMatcher;
    private static SQLiteQueryBuilder queryBuilder;
    private MediaDatabaseHelper dbHelper;

    static
    {
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(MediaContract.TABLE_NAME);

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "media", MEDIA_CONTENT_CODE);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "media/#", MEDIA_ID_CODE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int uriType = uriMatcher.match(uri);
        int rowsDeleted;

        // SQLiteDatabase.delete reports a row count only for a non-null where clause. A missing
        // selection therefore becomes "1", which matches every row and still returns how many rows
        // were removed.
        if (selection == null)
            selection = "1";

        switch (uriType)
        {
            // Only the whole-table URI is accepted here; a media/# URI falls to the default branch
            // and throws.
            case MEDIA_CONTENT_CODE:
                rowsDeleted = db.delete(MediaContract.TABLE_NAME, selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Skips notifying when nothing matched, so observers are not reloaded after a no-op
        // delete.
        if (rowsDeleted != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri)
    {

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long insertId;
        int uriType = uriMatcher.match(uri);

        switch (uriType)
        {
            case MEDIA_CONTENT_CODE:
                insertId = db.insert(MediaContract.TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 on failure, so a non-positive row id becomes an
                // SQLException instead of a URI.
                if (insertId > 0)
                {
                    // The returned URI carries the media id, e.g. 550 gives .../media/550, which
                    // single-item queries match; observers are notified on the table URI.
                    Uri insertUri = MediaContract.buildMediaUri(values.getAsLong(MediaContract.MEDIA_ID));
                    getContext().getContentResolver().notifyChange(uri, null);
                    return insertUri;
                }
                else
                {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            // Inserting through a media/# URI is not supported and throws.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public boolean onCreate()
    {
        // Only constructs the helper. The file is opened on the first getReadableDatabase or
        // getWritableDatabase call.
        dbHelper = new MediaDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // The helper may still create or upgrade the file on this first open, even though only a
        // readable database is requested.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor returnCursor;
        int uriType = uriMatcher.match(uri);

        switch (uriType)
        {
            case MEDIA_CONTENT_CODE:
                // Whole-table reads pass the caller's selection, arguments and sort order straight
                // through, with no grouping or having clause.
                returnCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MEDIA_ID_CODE:
                // The numeric segment matched by # becomes a bound argument, not part of the SQL
                // text.
                String mediaId = uri.getLastPathSegment();
                // The "=?" is appended last to the caller's selection, which is kept in parentheses,
                // and qualified with the table name so the column stays unambiguous in the built
                // query.
                selection = DatabaseUtils.concatenateWhere(selection, MediaContract.TABLE_NAME + "." + MediaContract.MEDIA_ID + "=?");
                // Caller arguments keep their positions and the id is appended last, matching it.
                if (selectionArgs != null)
                {
                    String[] newSelArgs = new String[selectionArgs.length + 1];
                    System.arraycopy(selectionArgs, 0, newSelArgs, 0, selectionArgs.length);
                    newSelArgs[newSelArgs.length - 1] = mediaId;
                    selectionArgs = newSelArgs;
                }
                else
                {
                    selectionArgs = new String[]{mediaId};
                }
                returnCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Ties the cursor to the media URI, which every write notifies, so writes refresh loaders.
        returnCursor.setNotificationUri(getContext().getContentResolver(), MediaContract.MEDIA_URI);
        return returnCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int uriType = uriMatcher.match(uri);
        int rowsUpdated;

        switch (uriType)
        {
            // The id in "media/#" narrows the caller's selection to that media_id, as in query.
            case MEDIA_CONTENT_CODE:
            case MEDIA_ID_CODE:
                // Example: selection "rating>?" with args {"5"} on .../media/550 becomes
                // "(rating>?) AND (watch_list.media_id=?)" with args {"5", "550"}. A null
                // selection leaves only the id clause and {"550"}.
                if (uriType == MEDIA_ID_CODE)
                {
                    selection = DatabaseUtils.concatenateWhere(selection, MediaContract.TABLE_NAME + "." + MediaContract.MEDIA_ID + "=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                // With a null selection on the bare media URI, every row is updated.
                rowsUpdated = db.update(MediaContract.TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Skips notifying when no row matched.
        if (rowsUpdated != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
