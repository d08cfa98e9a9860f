/*
 * ViewPager whose swiping can be switched off. With pagingEnabled false, both touch hooks return
 * false, so the pager neither intercepts nor handles drags. The flag comes from the pagingEnabled
 * XML attribute, defaulting to true. It survives state saving because the pager's own state is
 * wrapped in a SavedState.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanrevik.moviebrowser.R;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomViewPager);

        pagingEnabled = a.getBoolean(R.styleable.CustomViewPager_pagingEnabled, true);

        // TypedArray instances are pooled, so it is recycled once the flag has been read.
        a.recycle();
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so when paging is disabled super never sees the event.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // State not produced by onSaveInstanceState here goes to ViewPager unchanged.
        if (!(parcelable instanceof com.lanrevik.moviebrowser.ui.controls.SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            com.lanrevik.moviebrowser.ui.controls.SavedState savedState = (com.lanrevik.moviebrowser.ui.controls.SavedState) parcelable;
            // The pager's own state is unwrapped and restored before pagingEnabled is set.
            super.onRestoreInstanceState(savedState.getSuperState());

            pagingEnabled = savedState.pagingEnabled;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        com.lanrevik.moviebrowser.ui.controls.SavedState savedState = new com.lanrevik.moviebrowser.ui.controls.SavedState(parcelable);
        savedState.pagingEnabled = pagingEnabled;
        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
