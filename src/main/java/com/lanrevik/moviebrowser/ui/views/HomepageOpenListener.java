/*
 * Opens a given URI in this app's WebActivity rather than an outside browser. The URI is put in
 * the intent under the URI extra, and the activity is started from the one passed in.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrevik.moviebrowser.util.UriCallback;

class HomepageOpenListener implements UriCallback {

    final BaseMediaFragment fragment;

    HomepageOpenListener(BaseMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openUri(final Activity activity, Uri uri) {
        final Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URI", uri);
        activity.startActivity(intent);
    }
}
