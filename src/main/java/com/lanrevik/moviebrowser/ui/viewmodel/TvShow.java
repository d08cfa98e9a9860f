package com.lanrevik.moviebrowser.ui.viewmodel;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A TV show's details: its seasons as summaries and its creators as person credits.
 */
public class TvShow extends Media {
    List<Summary> seasons;
    List<Credit> creators;

    /**
     * Both lists start empty, so a new show never returns null from its getters.
     */
    public TvShow() {
        init();
        seasons = new ArrayList<>();
        creators = new ArrayList<>();
    }

    /**
     * Reads the Media fields first, then the seasons and creators in the order writeToParcel
     * writes them.
     */
    protected TvShow(Parcel in) {
        readFromParcel(in);
        // Lists are created before reading because readTypedList fills an existing list.
        seasons = new ArrayList<>();
        creators = new ArrayList<>();
        in.readTypedList(seasons, Summary.CREATOR);
        // Creators come after seasons, matching writeToParcel; swapping either side would read
        // credits with the summary creator.
        in.readTypedList(creators, Credit.CREATOR);
    }

    public static final Creator<TvShow> CREATOR = new Creator<TvShow>() {
        @Override
        public TvShow createFromParcel(Parcel in) {
            return new TvShow(in);
        }

        @Override
        public TvShow[] newArray(int size) {
            return new TvShow[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(seasons);
        dest.writeTypedList(creators);
    }

    public List<Credit> getCreators() {
        return creators;
    }

    public List<Summary> getSeasons() {
        return seasons;
    }

    public void setCreators(List<Credit> creators) {
        this.creators = creators;
    }

    public void setSeasons(List<Summary> seasons) {
        this.seasons = seasons;
    }
}
