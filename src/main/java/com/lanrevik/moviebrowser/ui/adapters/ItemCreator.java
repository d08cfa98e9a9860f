/*
 * Parcelable creator for SectionItem: rebuilds an item with its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<SectionItem> {

    @Override
    public SectionItem createFromParcel(Parcel source) {
        return new SectionItem(source);
    }

    @Override
    public SectionItem[] newArray(int size) {
        return new SectionItem[size];
    }

}
