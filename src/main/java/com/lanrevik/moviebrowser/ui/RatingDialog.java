/*
 * Shows a rating-bar dialog for one media item and, on submit, posts a RatingEvent with the item
 * id, media type and chosen rating on the default EventBus. newInstance packs the id, the type and
 * an optional previous rating into the fragment arguments, and onCreate reads them back.
 * onCreateView then seeds the bar and the submit button from that previous rating.
 * RatingChangeListener writes each later change into the rating field and toggles submitButton, so
 * the button must be found before the listener is attached and the bar is seeded.
 */
package com.lanrevik.moviebrowser.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.model.events.RatingEvent;

import org.greenrobot.eventbus.EventBus;

public class RatingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the previous rating; when it is absent, getDouble yields 0.0, which leaves
     * submit disabled.
     */
    private static final String SAVED_RATING = "old_rating";
    EventBus eventBus = EventBus.getDefault();
    Button submitButton;
    /**
     * Latest bar value, written by RatingChangeListener; this is the value onClick posts.
     */
    double rating;
    private int mediaId;
    private int mediaType;
    private double oldRating;

    public static RatingDialog newInstance(int mediaId, int mediaType, double rating) {
        RatingDialog ratingDialog = new RatingDialog();
        Bundle args = new Bundle();
        args.putInt("id", mediaId);
        args.putInt("media_type", mediaType);
        args.putDouble(SAVED_RATING, rating);
        ratingDialog.setArguments(args);
        return ratingDialog;
    }

    /**
     * With no previous rating, onCreate reads 0.0, so the bar starts empty and submit starts
     * disabled.
     */
    public static RatingDialog newInstance(int mediaId, int mediaType) {
        RatingDialog ratingDialog = new RatingDialog();
        Bundle args = new Bundle();
        args.putInt("id", mediaId);
        args.putInt("media_type", mediaType);
        ratingDialog.setArguments(args);
        return ratingDialog;
    }

    @Override
    public void onClick(View v) {
        // Submit and cancel both route here; only submit posts the event, and either one closes
        // the dialog.
        if (v.getId() == R.id.submit_dialog_button) {
            eventBus.post(new RatingEvent(mediaId, mediaType, rating));
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oldRating = getArguments().getDouble(SAVED_RATING);
            mediaId = getArguments().getInt("id");
            mediaType = getArguments().getInt("media_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rating_dialog, container, false);
        submitButton = (Button) v.findViewById(R.id.submit_dialog_button);
        // A zero rating counts as no rating, the same rule RatingChangeListener applies.
        submitButton.setEnabled(oldRating != 0);
        submitButton.setOnClickListener(this);
        Button cancelButton = (Button) v.findViewById(R.id.cancel_dialog_button);
        cancelButton.setOnClickListener(this);

        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.dialog_ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ratingBar.setRating((float) oldRating);
        getDialog().setTitle("New Rating:");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the button reference when the view is torn down; the next onCreateView finds a new
        // one.
        submitButton = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog and its window exist, so the dialog spans the full
        // width and is as tall as its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
