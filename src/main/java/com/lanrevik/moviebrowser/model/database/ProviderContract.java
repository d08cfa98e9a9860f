/*
 * Builds the provider's base URI from its authority. Both strings are compile-time constants, so
 * CONTENT_URI reads their full values even though it is declared first.
 */
package com.lanrevik.moviebrowser.model.database;

import android.net.Uri;

public class ProviderContract
{
    public static final Uri CONTENT_URI = Uri.parse(ProviderContract.CONTENT_AUTHORITY);
    public static final String CONTENT_AUTHORITY = "content://"+ProviderContract.AUTHORITY;
    public static final String AUTHORITY = "com.lanrevik.moviebrowser.provider";
}
