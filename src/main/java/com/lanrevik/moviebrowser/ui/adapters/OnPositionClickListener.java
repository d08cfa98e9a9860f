/*
 * Callback receiving the adapter position of the row that was clicked.
 */
package com.lanrevik.moviebrowser.ui.adapters;

public interface OnPositionClickListener {
    public void onPositionClick(int position);
}
