/*
 * Adds movie details to BaseMediaFragment: running time, tagline, collection link, director and
 * budget. bindMedia receives a Media, casts it to Movie, and fills or hides each field. The
 * director entry is appended to a list owned by the base class. Taps on the collection open it
 * through Navigator, and other taps go to the base onClick.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Movie;
import com.lanrevik.moviebrowser.util.Navigator;

public class MovieFragment extends BaseMediaFragment {

    @BindView(R.id.detail_running_time) TextView mRunningTime;
    @BindView(R.id.detail_tag_line) TextView mTagLine;
    @BindView(R.id.detail_collection) TextView mCollection;
    @BindView(R.id.detail_extra_info_budget) TextView mBudget;

    public static MovieFragment newInstance(int id, int mediaType) {
        MovieFragment fragment = new MovieFragment();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Underlines the whole collection label; bindMedia later replaces the text with a span
        // underlined from "The" onward.
        mCollection.setPaintFlags(mCollection.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void bindMedia(Media media) {
        // Callers must pass a Movie; any other Media type throws ClassCastException.
        Movie movie = (Movie) media;
        // For example, 120 becomes "120" followed by the minutes suffix; zero or a negative value
        // hides the view.
        if (movie.getRunningTime() > 0) {
            CharSequence runningTime = TextUtils.concat(String.valueOf(movie.getRunningTime()), getString(R.string.detail_running_time_mins));
            mRunningTime.setText(runningTime.toString());
        } else {
            mRunningTime.setVisibility(View.GONE);
        }

        // Unlike the running time, an empty tagline leaves the view as it is instead of hiding it.
        if (!TextUtils.isEmpty(movie.getTagline())) {
            CharSequence tagline = TextUtils.concat(getString(R.string.detail_tagline_quotation_mark),
                    movie.getTagline(),
                    getString(R.string.detail_tagline_quotation_mark));
            mTagLine.setText(tagline.toString());
        }

        if (!TextUtils.isEmpty(movie.getCollection().getCollectionName())) {
            String collection = getString(R.string.detail_collection, movie.getCollection().getCollectionName());
            SpannableString content = new SpannableString(collection);
            // The underline runs from the first "The" to the end; in "Part of The X Collection" it
            // starts at "The".
            content.setSpan(new UnderlineSpan(), collection.indexOf("The"), collection.length(), 0);
            mCollection.setText(content);
        } else {
            mCollection.setVisibility(View.GONE);
        }

        mDirectorOrCreatorTitle.setText(R.string.detail_director);
        Credit credit = movie.getDirector();
        TextView directorOrCreator;
        // A named director becomes an underlined, tappable entry tagged with its Credit. Its taps
        // reach this fragment's onClick, which passes them to the base class.
        if (!TextUtils.isEmpty(credit.getPersonName())) {
            directorOrCreator = createTextView(credit.getPersonName());
            directorOrCreator.setTag(credit);
            directorOrCreator.setPaintFlags(directorOrCreator.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            directorOrCreator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.summary_item_selector));
            directorOrCreator.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            directorOrCreator.setOnClickListener(MovieFragment.this);
        } else {
            directorOrCreator = createTextView(getString(R.string.detail_not_available));
        }

        // populateDetails has emptied the list before bindMedia runs.
        mDirectorOrCreatorList.addView(directorOrCreator);

        // An empty budget leaves the view's text untouched.
        if (!TextUtils.isEmpty(movie.getBudget())) {
            mBudget.setText(movie.getBudget());
        }
    }

    @OnClick(R.id.detail_collection)
    @Override
    public void onClick(View v) {
        // The collection binding and the director entry both call this method, so the view id
        // tells them apart.
        if (v.getId() == R.id.detail_collection) {
            Navigator.openCollection(getContext(), ((Movie) media).getCollection());
        } else {
            super.onClick(v);
        }
    }

}
