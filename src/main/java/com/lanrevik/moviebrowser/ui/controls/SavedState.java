/*
 * Saves the superclass view state first and appends the paging flag after it, storing the flag as
 * the int 1 or 0.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * CustomViewPager's saved state: the pager's own state plus whether paging is enabled.
 */
public class SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    boolean pagingEnabled;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    SavedState(Parcel source) {
        super(source);
        // Only 1 reads as true, and this read must follow super(source) to match the write order.
        pagingEnabled = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(pagingEnabled ? 1 : 0);
    }
}
