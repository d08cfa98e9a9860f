/*
 * Carries a person's profile and film credits as one Parcelable so they can be passed between
 * screens. The fields are written and read in one fixed order. The credits list is made with the
 * object, so a new person and an unparcelled one both start with a list to fill.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Parcelable person with their credits; the dates travel as Serializables and may be null.
 */
public class Person implements Parcelable, ViewModel {
    int id;
    String name;
    String biography;
    Uri homepage;
    String profilePath;
    Date birthday;
    Date deathday;
    String placeOfBirth;
    /**
     * Made here rather than in a constructor so the parcel constructor can hand it straight to
     * readTypedList, which only fills a list that already exists.
     */
    List<Credit> credits = new ArrayList<>();

    public Person() {
    }

    protected Person(Parcel in) {
        id = in.readInt();
        name = in.readString();
        biography = in.readString();
        // Uri is itself Parcelable; a homepage written as null reads back as null.
        homepage = in.readParcelable(Uri.class.getClassLoader());
        profilePath = in.readString();
        // Each date is read back from the Serializable written for it; writeSerializable of null
        // yields null, and the cast keeps that null.
        birthday = (Date) in.readSerializable();
        deathday = (Date) in.readSerializable();
        placeOfBirth = in.readString();
        in.readTypedList(credits, Credit.CREATOR);
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because none of these fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor field by field: id, name, biography,
        // homepage, profile path, both dates, place of birth, then credits.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(biography);
        dest.writeParcelable(homepage, flags);
        dest.writeString(profilePath);
        dest.writeSerializable(birthday);
        dest.writeSerializable(deathday);
        dest.writeString(placeOfBirth);
        dest.writeTypedList(credits);
    }

    public String getBiography() {
        return biography;
    }

    public Date getBirthday() {
        return birthday;
    }

    public List<Credit> getCredits() {
        return credits;
    }

    public Date getDeathday() {
        return deathday;
    }

    public Uri getHomepage() {
        return homepage;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }

    public void setDeathday(Date deathday) {
        this.deathday = deathday;
    }

    public void setHomepage(Uri homepage) {
        this.homepage = homepage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }
}
