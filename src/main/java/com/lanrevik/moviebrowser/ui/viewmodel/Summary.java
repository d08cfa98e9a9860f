/*
 * Carries the small set of fields needed to list an item and open its details, and passes them
 * through a Parcel. writeToParcel and the Parcel constructor share one field order, with mediaType
 * between backdropPath and releaseDate and numberOfEpisodes last. Unlike Credit, an unknown
 * mediaType is rejected while reading rather than mapped to a default.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Summary implements Parcelable, ViewModel {
    int id;
    /**
     * The only private field, so other code in the package must use its getter and setter.
     */
    private int numberOfEpisodes;
    String summaryTitle;
    String posterPath;
    String backdropPath;
    int mediaType;
    Date releaseDate;

    public Summary() {
    }

    /**
     * Read order must match writeToParcel.
     */
    Summary(Parcel in) {
        id = in.readInt();
        summaryTitle = in.readString();
        posterPath = in.readString();
        backdropPath = in.readString();
        // Only 0, 1 and 2 are accepted; any other value, such as 5 stored through setMediaType and
        // then parceled, makes reading throw UnsupportedOperationException.
        switch (in.readInt()) {
            case 0:
                mediaType = 0;
                break;
            case 1:
                mediaType = 1;
                break;
            case 2:
                mediaType = 2;
                break;
            default:
                throw new UnsupportedOperationException("Unknown media type!");
        }
        // Read after mediaType to match writeToParcel; a null date comes back as null.
        releaseDate = (Date) in.readSerializable();
        numberOfEpisodes = in.readInt();
    }

    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(summaryTitle);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        // Written as a raw int with no check, so mediaType is validated only when the parcel is
        // read.
        dest.writeInt(mediaType);
        dest.writeSerializable(releaseDate);
        dest.writeInt(numberOfEpisodes);
    }

    public String getBackdropPath() {
        return backdropPath;
    }


    public int getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }


    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNumberOfEpisodes(int numberOfEpisodes) {
        this.numberOfEpisodes = numberOfEpisodes;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }
}
