/*
 * On click, posts Boolean.TRUE on the activity's event bus, where whatever subscribes to Boolean
 * events reacts to it.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class MediaActivityRetryListener implements View.OnClickListener {

    final MediaActivity mediaActivity;

    MediaActivityRetryListener(MediaActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override public void onClick(View view) {
        this.mediaActivity.eventBus.post(Boolean.TRUE);
    }
}
