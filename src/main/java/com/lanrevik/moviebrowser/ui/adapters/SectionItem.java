/*
 * Makes a section header storable in a Parcel; the title goes through TextUtils so any
 * CharSequence, not just a String, can be written.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A section header: its title and the wrapped-adapter position of the section's first item.
 */
public class SectionItem implements Parcelable {

    public static final Parcelable.Creator<SectionItem> CREATOR = new ItemCreator();

    int firstPosition;
    /**
     * Left at 0 by the public constructor until other code sets it.
     */
    int sectionedPosition;
    CharSequence title;

    public SectionItem(int firstPosition, CharSequence title) {
        this.firstPosition = firstPosition;
        this.title = title;
    }

    /**
     * Reads in writeToParcel's order, firstPosition, sectionedPosition, title; both sides must
     * change together.
     */
    SectionItem(Parcel source) {
        firstPosition = source.readInt();
        sectionedPosition = source.readInt();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstPosition);
        dest.writeInt(sectionedPosition);
        TextUtils.writeToParcel(title, dest, flags);
    }
}
