/*
 * Opens the sign-in URI in the app's own web screen, using an intent for WebActivity that carries
 * the URI under the "URI" extra. When the user comes back, MainActivity's onResume finishes the
 * sign-in.
 */
package com.lanrevik.moviebrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrevik.moviebrowser.ui.views.WebActivity;
import com.lanrevik.moviebrowser.util.UriCallback;

class SignInWebOpener implements UriCallback {

    final MainActivity activity;

    SignInWebOpener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUri(final Activity hostActivity, final Uri uri) {
        final Intent intent = new Intent(hostActivity, WebActivity.class);
        intent.putExtra("URI", uri);
        hostActivity.startActivity(intent);
    }
}
