/*
 * Parcelable view model for one picture: file path, height, width and a backdrop flag, written and
 * read in that order, with the flag stored as an int.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable picture of a title or person; a backdrop is wider than tall.
 */
public class Image implements Parcelable, ViewModel {
    String filePath;
    int height;
    int width;
    /**
     * Set only through setBackdrop; nothing here derives it from width and height.
     */
    boolean backdrop;

    public Image() {
    }

    protected Image(Parcel in) {
        filePath = in.readString();
        height = in.readInt();
        width = in.readInt();
        // Any non-zero value reads as true, matching the 1 or 0 that writeToParcel writes.
        backdrop = in.readInt() != 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        // Height goes before width here and in the Parcel constructor; changing one side alone
        // would swap the two values on restore.
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(backdrop ? 1 : 0);
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isBackdrop() {
        return backdrop;
    }

    public void setBackdrop(boolean backdrop) {
        this.backdrop = backdrop;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
