/*
 * Holds one review's author and text and writes them to a Parcel, so reviews can travel inside a
 * Movie's typed list.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable review of a movie: its author and text.
 */
public class Review implements Parcelable, ViewModel {
    String author;
    String content;

    public Review() {
    }

    protected Review(Parcel in) {
        author = in.readString();
        content = in.readString();
    }

    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    /**
     * Zero, since neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Author is written before content, the order the parcel constructor reads them; changing
        // only one side would swap the two strings.
        dest.writeString(author);
        dest.writeString(content);
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
