/*
 * Creates the SQLite file that holds the watch-list table and migrates older schemas into it.
 * SQLiteOpenHelper calls onCreate when the file does not exist and onUpgrade when its stored
 * version is below 3. The upgrade reuses onCreate to build the new layout, then copies rows
 * across.
 */
package com.lanrevik.moviebrowser.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaDatabaseHelper extends SQLiteOpenHelper
{

    public MediaDatabaseHelper(Context context)
    {
        // Raising this version number makes the next open run onUpgrade, with the stored version
        // passed as oldVersion.
        super(context, "moviebrowser.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Column order matters here: onUpgrade fills this table with a positional INSERT ...
        // SELECT, so its copied columns and literals must line up with these 13 columns in this
        // order.
        String mediaTableQuery = "CREATE TABLE " + MediaContract.TABLE_NAME + " (" +
                MediaContract._ID + " INTEGER PRIMARY KEY, " +
                MediaContract.MEDIA_ID + " INTEGER NOT NULL, " +
                MediaContract.MEDIA_TITLE + " TEXT NOT NULL, " +
                MediaContract.MEDIA_TYPE + " INTEGER NOT NULL, " +
                MediaContract.MEDIA_WATCHED + " INTEGER NOT NULL DEFAULT 0, " +
                MediaContract.TIME_WATCHED + " INTEGER, " +
                MediaContract.ADDED_TO_WATCH + " INTEGER NOT NULL DEFAULT 0, " +
                "marked_delete INTEGER, " +
                MediaContract.ADDED_TO_FAVOURITE + " INTEGER NOT NULL DEFAULT 0, " +
                MediaContract.RATING + " INTEGER NOT NULL DEFAULT 0, " +
                MediaContract.WATCH_UPLOAD_PENDING + " INTEGER NOT NULL DEFAULT 0, " +
                MediaContract.FAV_UPLOAD_PENDING + " INTEGER NOT NULL DEFAULT 0, " +
                MediaContract.RATING_UPLOAD_PENDING + " INTEGER NOT NULL DEFAULT 0 " +
                ");";
        db.execSQL(mediaTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        String oldTableName = MediaContract.TABLE_NAME + "_old";
        // Renaming first frees the table name, so onCreate can build the new layout while the old
        // rows stay readable for the copy.
        db.execSQL("ALTER TABLE " + MediaContract.TABLE_NAME + " RENAME TO " + oldTableName + ";");
        onCreate(db);
        List<String> columnNames = new ArrayList<>();
        columnNames.add(MediaContract._ID);
        columnNames.add(MediaContract.MEDIA_ID);
        columnNames.add(MediaContract.MEDIA_TITLE);
        columnNames.add(MediaContract.MEDIA_TYPE);
        columnNames.add(MediaContract.MEDIA_WATCHED);
        columnNames.add(MediaContract.TIME_WATCHED);
        String createRecords;

        // Version 1 rows have only the first six columns. The seven literals set added_to_watch to
        // 1 and the other six new columns to 0, giving 6 + 7 = 13 values.
        if (oldVersion == 1)
        {
            //Copy old values and add default values
            createRecords = TextUtils.join(",", columnNames) + ",1,0,0,0,0,0,0";
        }
        else
        {
            // Any other old version is treated as already having added_to_watch and marked_delete.
            // Eight columns are copied and five zeros fill the favourite, rating and pending
            // columns.
            columnNames.add(MediaContract.ADDED_TO_WATCH);
            columnNames.add("marked_delete");
            //Copy old values and add default values for the new columns
            createRecords = TextUtils.join(",", columnNames) + ",0,0,0,0,0";
        }
        db.execSQL("INSERT INTO " + MediaContract.TABLE_NAME + " SELECT " + createRecords + " FROM " + oldTableName + ";");
        db.execSQL("DROP TABLE " + oldTableName + ";");
    }
}
