/*
 * Click listener that finishes the given MediaActivity on any click, closing that screen.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class MediaActivityFinishListener implements View.OnClickListener {

    final MediaActivity mediaActivity;

    MediaActivityFinishListener(MediaActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override public void onClick(View view) {
        this.mediaActivity.finish();
    }
}
