/*
 * Parcelable.Creator for SavedState: createFromParcel rebuilds one from a Parcel and newArray
 * allocates a typed array, each by calling its typed helper.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
        public SavedState newSavedState(Parcel parcel) {
            return new SavedState(parcel);
        }

        public SavedState[] newSavedStateArray(int size) {
            return new SavedState[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return newSavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newSavedStateArray(size);
        }
    }
