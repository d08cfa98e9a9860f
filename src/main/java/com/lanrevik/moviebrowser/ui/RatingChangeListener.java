/*
 * Copies each rating-bar change into the owning RatingDialog, and enables its submit button only
 * while the chosen rating is nonzero.
 */
package com.lanrevik.moviebrowser.ui;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RatingDialog ratingDialog;

    RatingChangeListener(final RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingDialog.rating = rating;
        ratingDialog.submitButton.setEnabled(rating != 0);
    }
}
