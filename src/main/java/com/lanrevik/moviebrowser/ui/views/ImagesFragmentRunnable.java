/*
 * Runnable that holds an ImagesFragment reference; its run body is empty.
 */
package com.lanrevik.moviebrowser.ui.views;

class ImagesFragmentRunnable implements Runnable {

    final ImagesFragment imagesFragment;

    ImagesFragmentRunnable(ImagesFragment imagesFragment) {
        this.imagesFragment = imagesFragment;
    }

    @Override public void run() {

    }
}
