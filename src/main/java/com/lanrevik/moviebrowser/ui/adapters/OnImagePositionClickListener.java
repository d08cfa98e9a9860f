/*
 * Callback receiving the adapter position of an image the user clicked.
 */
package com.lanrevik.moviebrowser.ui.adapters;

public interface OnImagePositionClickListener {
    void onImagePositionClick(int position);
}
