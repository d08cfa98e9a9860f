package com.lanrevik.moviebrowser.util;

import android.app.Activity;
import android.net.Uri;

/**
 * Opens a web address when no browser with custom tabs is available.
 */
public interface UriCallback {
    /**
     * Called only when no browser supports custom tabs. It gets the activity that asked to open
     * the page.
     */
    void openUri(Activity activity, Uri uri);
}
