/*
 * Parcelable view model for a collection of titles: id, name, overview, backdrop and poster paths
 * and a list of Summary items. The Parcel constructor and writeToParcel handle the fields in one
 * fixed order, the int id, then four strings, then the typed list, and must be changed together.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable collection of titles. A movie outside any collection holds an empty one, whose name
 * is null.
 */
public class Collection implements Parcelable, ViewModel {
    int id;
    String collectionName;
    String collectionOverview;
    String collectionBackdropPath;
    String collectionPosterPath;
    /**
     * Starts as an empty list because readTypedList in the Parcel constructor fills an existing
     * list rather than creating one.
     */
    List<Summary> collectionItems = new ArrayList<>();

    public Collection() {
    }

    protected Collection(Parcel in) {
        id = in.readInt();
        collectionName = in.readString();
        collectionOverview = in.readString();
        collectionBackdropPath = in.readString();
        collectionPosterPath = in.readString();
        in.readTypedList(collectionItems, Summary.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild Collection objects, and newArray serves
     * when a whole array is read.
     */
    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(collectionName);
        dest.writeString(collectionOverview);
        dest.writeString(collectionBackdropPath);
        dest.writeString(collectionPosterPath);
        // Each Summary is written through its own writeToParcel and read back with
        // Summary.CREATOR.
        dest.writeTypedList(collectionItems);
    }

    public String getCollectionBackdropPath() {
        return collectionBackdropPath;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * Collection.
     */
    public List<Summary> getCollectionItems() {
        return collectionItems;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public int getId() {
        return id;
    }

    public void setCollectionBackdropPath(String collectionBackdropPath) {
        this.collectionBackdropPath = collectionBackdropPath;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show here
     * too.
     */
    public void setCollectionItems(List<Summary> collectionItems) {
        this.collectionItems = collectionItems;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setCollectionOverview(String collectionOverview) {
        this.collectionOverview = collectionOverview;
    }

    public void setCollectionPosterPath(String collectionPosterPath) {
        this.collectionPosterPath = collectionPosterPath;
    }

    public void setId(int id) {
        this.id = id;
    }
}
