/*
 * Finishes the held WebActivity whenever the view it listens to is clicked, leaving the web page.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class WebToolbarNavigationListener implements View.OnClickListener {
    final WebActivity activity;

    WebToolbarNavigationListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
