/*
 * Keeps WebActivity's chrome in step with page loads. A starting page shows the progress bar and
 * disables the refresh item. A finished page sets the toolbar title to the page title, hides the
 * bar and enables refresh again. The null checks cover loads that happen before refreshItem
 * exists.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.mToolbar.setTitle(view.getTitle());
        activity.mProgressBar.setVisibility(View.GONE);
        if (activity.refreshItem != null) {
            activity.refreshItem.setEnabled(true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.mProgressBar.setVisibility(View.VISIBLE);
        if (activity.refreshItem != null) {
            activity.refreshItem.setEnabled(false);
        }
    }
}
