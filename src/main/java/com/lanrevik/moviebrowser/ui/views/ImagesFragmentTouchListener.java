/*
 * Touch listener that passes every touch to ImagesFragment.onTouch, which takes no arguments. It
 * returns that result unchanged, so the fragment decides whether the event is consumed.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.MotionEvent;
import android.view.View;

class ImagesFragmentTouchListener implements View.OnTouchListener {

    final ImagesFragment$$ViewBinder binder;

    final ImagesFragment imagesFragment;

    ImagesFragmentTouchListener(ImagesFragment$$ViewBinder binder, ImagesFragment imagesFragment) {
        this.binder = binder;
        this.imagesFragment = imagesFragment;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        return this.imagesFragment.onTouch();
    }
}
