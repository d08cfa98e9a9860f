/*
 * Pairs a video's name with its link and writes both to a Parcel so a video can be passed between
 * components.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable video of a title: its name and the link that plays it.
 */
public class Video implements Parcelable, ViewModel {
    String videoName;
    Uri videoLink;

    public Video() {
    }

    protected Video(Parcel in) {
        videoName = in.readString();
        // Uri is Parcelable, so it is read with its own class loader; a null link written by
        // writeToParcel reads back as null.
        videoLink = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because nothing inside is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes first, then the link, matching the order of the parcel constructor's
        // reads.
        dest.writeString(videoName);
        dest.writeParcelable(videoLink, flags);
    }

    public Uri getVideoLink() {
        return videoLink;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoLink(Uri videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
