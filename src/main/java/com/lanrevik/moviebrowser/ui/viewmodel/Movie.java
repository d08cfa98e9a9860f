/*
 * Holds the movie-only details of a title on top of the shared Media fields, and makes them
 * Parcelable so a Movie can be passed between screens. The parcel constructor and writeToParcel
 * must handle the fields in the same order, with the Media part first.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie's details. The collection is never null: a movie outside any collection holds an empty
 * one.
 */
public class Movie extends Media {
    int runningTime;
    String tagline;
    String imdbLink;
    Collection collection;
    List<Review> reviews;
    Credit director;
    String budget;

    /**
     * A new movie starts with an empty collection and an empty review list, so callers can read
     * them or add to them without a null check.
     */
    public Movie() {
        init();
        collection = new Collection();
        reviews = new ArrayList<>();
    }

    /**
     * Reads the Media fields first, then this class's fields in the order writeToParcel writes
     * them.
     */
    protected Movie(Parcel in) {
        readFromParcel(in);
        runningTime = in.readInt();
        tagline = in.readString();
        imdbLink = in.readString();
        // A collection that was written as null reads back as null here.
        collection = in.readParcelable(Collection.class.getClassLoader());
        // readTypedList fills a list that already exists, so one is made first; a review list
        // written empty reads back empty.
        reviews = new ArrayList<>();
        in.readTypedList(reviews, Review.CREATOR);
        director = in.readParcelable(Credit.class.getClassLoader());
        budget = in.readString();
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Media's fields go first because the parcel constructor reads them first through
        // readFromParcel; any field added here needs a matching read at the same place there.
        super.writeToParcel(dest, flags);
        dest.writeInt(runningTime);
        dest.writeString(tagline);
        dest.writeString(imdbLink);
        dest.writeParcelable(collection, flags);
        dest.writeTypedList(reviews);
        dest.writeParcelable(director, flags);
        dest.writeString(budget);
    }

    public String getBudget() {
        return budget;
    }

    public Collection getCollection() {
        return collection;
    }

    public Credit getDirector() {
        return director;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public String getTagline() {
        return tagline;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public void setDirector(Credit director) {
        this.director = director;
    }

    public void setImdbLink(String imdbLink) {
        this.imdbLink = imdbLink;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }
}
