/*
 * Extends MediaView with the user's rating, favourite and watch-list state and a rating save.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

public interface MediaAccountView extends MediaView {
    void setRating(int rating);

    void setFavourite(boolean favourite);

    void setInWatchList(boolean inWatchList);

    void updateRatingViews();

    void showAccountStatesError();

    void saveRating(int rating);
}
