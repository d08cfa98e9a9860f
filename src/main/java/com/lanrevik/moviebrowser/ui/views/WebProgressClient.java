/*
 * Mirrors the page's load progress, which the WebView reports from 0 to 100, onto WebActivity's
 * progress bar.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.mProgressBar.setProgress(newProgress);
    }
}
