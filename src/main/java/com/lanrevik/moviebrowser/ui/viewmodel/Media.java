/*
 * Shared base for detailed media data: scalar details plus lists of genres, companies, videos,
 * similar titles and main cast, with credits also grouped by department in castAndCrew.
 * writeToParcel flattens every field and readFromParcel rebuilds them in the same order, so the
 * two must change together. readFromParcel calls init first because the list reads fill existing
 * lists rather than creating them.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Media implements Parcelable, ViewModel {
    int id;
    String title;
    String posterPath;
    String backdropPath;
    String overview;
    Date releaseDate;
    double avgRating;
    List<String> genres;
    Uri homepage;
    String status;
    List<Video> videos;
    List<Summary> similar;
    List<Credit> mainCast;
    /**
     * Keys are department names; their order is not kept across a parcel round trip because a
     * HashMap has no fixed iteration order.
     */
    HashMap<String, List<Credit>> castAndCrew;
    List<String> productionCompanies;

    /**
     * Gives every collection an empty instance, so getters return empty collections rather than
     * null until data is set.
     */
    protected void init() {
        genres = new ArrayList<>();
        videos = new ArrayList<>();
        similar = new ArrayList<>();
        mainCast = new ArrayList<>();
        castAndCrew = new HashMap<>();
        productionCompanies = new ArrayList<>();
    }

    /**
     * Fills this instance from a Parcel written by writeToParcel; because init replaces every
     * collection first, anything set earlier is discarded.
     */
    protected void readFromParcel(Parcel in) {
        init();
        id = in.readInt();
        title = in.readString();
        posterPath = in.readString();
        backdropPath = in.readString();
        overview = in.readString();
        releaseDate = (Date) in.readSerializable();
        avgRating = in.readDouble();
        // readStringList and readTypedList add into the given list, which is why init must run
        // first; a null list here would throw.
        in.readStringList(genres);
        in.readStringList(productionCompanies);
        homepage = in.readParcelable(Uri.class.getClassLoader());
        status = in.readString();
        in.readTypedList(videos, Video.CREATOR);
        in.readTypedList(similar, Summary.CREATOR);
        in.readTypedList(mainCast, Credit.CREATOR);
        // Read as a count followed by that many department and credit-list pairs; e.g. a count of
        // 2 reads "Directing" with its credits, then "Writing" with its credits. A repeated key
        // overwrites the earlier list.
        int castAndCrewSize = in.readInt();
        for (int i = 0; i < castAndCrewSize; i++) {
            String department = in.readString();
            List<Credit> credits = new ArrayList<>();
            in.readTypedList(credits, Credit.CREATOR);
            castAndCrew.put(department, credits);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        dest.writeString(overview);
        dest.writeSerializable(releaseDate);
        dest.writeDouble(avgRating);
        dest.writeStringList(genres);
        dest.writeStringList(productionCompanies);
        // The flags are passed through to Uri's own write; a null homepage is written as null and
        // read back as null.
        dest.writeParcelable(homepage, flags);
        dest.writeString(status);
        dest.writeTypedList(videos);
        dest.writeTypedList(similar);
        dest.writeTypedList(mainCast);
        // castAndCrew must be non-null here; this size is the count the read loop uses to know how
        // many pairs follow.
        dest.writeInt(castAndCrew.size());
        for (Map.Entry<String, List<Credit>> entry : castAndCrew.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    public double getAvgRating() {
        return avgRating;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public HashMap<String, List<Credit>> getCastAndCrew() {
        return castAndCrew;
    }

    public List<String> getGenres() {
        return genres;
    }

    public Uri getHomepage() {
        return homepage;
    }

    public int getId() {
        return id;
    }

    public List<Credit> getMainCast() {
        return mainCast;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public List<String> getProductionCompanies() {
        return productionCompanies;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public List<Summary> getSimilar() {
        return similar;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setCastAndCrew(HashMap<String, List<Credit>> castAndCrew) {
        this.castAndCrew = castAndCrew;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setHomepage(Uri homepage) {
        this.homepage = homepage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainCast(List<Credit> mainCast) {
        this.mainCast = mainCast;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setProductionCompanies(List<String> productionCompanies) {
        this.productionCompanies = productionCompanies;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSimilar(List<Summary> similar) {
        this.similar = similar;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
