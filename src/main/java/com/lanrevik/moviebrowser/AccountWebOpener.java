/*
 * Opens a URI handed over by the navigation helper inside the app's own web screen. It builds an
 * intent for WebActivity from the calling activity, puts the URI in it and starts it.
 */
package com.lanrevik.moviebrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrevik.moviebrowser.ui.views.WebActivity;
import com.lanrevik.moviebrowser.util.UriCallback;

class AccountWebOpener implements UriCallback {

    final MainActivity activity;

    AccountWebOpener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUri(final Activity hostActivity, final Uri uri) {
        final Intent intent = new Intent(hostActivity, WebActivity.class);
        // WebActivity has to read this same "URI" key to find the address.
        intent.putExtra("URI", uri);
        hostActivity.startActivity(intent);
    }
}
