/*
 * Holds one credit linking a person to a media item, and moves it between Android components
 * through a Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, with mediaType last in both, so a new field must go at the same position in both methods.
 * createSummary turns a credit into a Summary, using the person's name as the title when there is
 * one and the media title otherwise.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

/**
 * Fields are package-private, so createSummary and other classes in this package read them
 * directly rather than through the getters.
 */
public class Credit implements Parcelable {
    int id;
    /**
     * Only 0, 1 and 2 survive a parcel round trip, so a credit passed to createSummary should hold
     * one of these values.
     */
    int mediaType;
    String mediaTitle;
    String personId;
    String personName;
    String character;
    String job;
    Date releaseDate;
    String department;
    String posterPath;

    public Credit() {
    }

    protected Credit(Parcel in) {
        id = in.readInt();
        mediaTitle = in.readString();
        personId = in.readString();
        personName = in.readString();
        character = in.readString();
        job = in.readString();
        // readSerializable returns Object, so the cast restores the Date; a null releaseDate
        // written by writeSerializable comes back as null.
        releaseDate = (Date) in.readSerializable();
        department = in.readString();
        posterPath = in.readString();
        // Any value other than 0 or 1 falls back to media type 2
        switch (in.readInt()) {
            case 0:
                mediaType = 0;
                break;
            case 1:
                mediaType = 1;
                break;
            default:
                mediaType = 2;
        }
    }

    public static final Creator<Credit> CREATOR = new Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel in) {
            return new Credit(in);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };

    public static Summary createSummary(Credit credit) {
        Summary summary = new Summary();
        summary.setId(credit.id);
        // TextUtils.isEmpty is true for both null and "", so either one falls through to
        // mediaTitle; e.g. personName "" and mediaTitle "Alien" give a summary titled "Alien". The
        // id copied over is the credit's own id, not personId.
        if (!TextUtils.isEmpty(credit.getPersonName())) {
            summary.setSummaryTitle(credit.personName);
        } else {
            summary.setSummaryTitle(credit.mediaTitle);
        }
        summary.setPosterPath(credit.posterPath);
        summary.setMediaType(credit.mediaType);
        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mediaTitle);
        dest.writeString(personId);
        dest.writeString(personName);
        dest.writeString(character);
        dest.writeString(job);
        dest.writeSerializable(releaseDate);
        dest.writeString(department);
        dest.writeString(posterPath);
        dest.writeInt(mediaType);
    }

    public String getCharacter() {
        return character;
    }

    public String getDepartment() {
        return department;
    }

    public int getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }


    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }
}
