/*
 * Callback receiving the Video of the item the user clicked.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Video;

public interface VideoClickListener {
    public void onVideoClick(Video video);
}
