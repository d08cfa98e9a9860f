/*
 * Shows a movie's reviews in a list. The list is filled from saved state, from reviews passed in
 * the arguments, or from a presenter load that calls back showMedia with a Movie.
 * onSaveInstanceState writes the adapter items under "REVIEWS" for the next recreation. mediaType
 * is converted once with StringUtils.getMediaType, and that converted value is used for every
 * load.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.adapters.ReviewListAdapter;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Movie;

import java.util.ArrayList;

public class ReviewsFragment extends BasePresenterFragment implements MediaView {
    /**
     * Read from the arguments in onViewCreated and reused by refresh; both stay 0 until then.
     */
    private int mediaId;
    private int mediaType;
    private ReviewListAdapter adapter;

    /**
     * Stores the values under "ID" and "MEDIA_TYPE", the keys onViewCreated reads back.
     */
    public static ReviewsFragment newInstance(int id, int mediaType) {
        ReviewsFragment fragmentReviews = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);
        fragmentReviews.setArguments(args);
        return fragmentReviews;
    }

    /**
     * Fetches a presenter from the application component; providePresenter calls this.
     */
    protected MediaPresenter<MediaView> createPresenter() {
        return MovieBrowserApplication.getComponent().mediaPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reviews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReviewListAdapter(getContext());
        ((RecyclerView) contentView).setAdapter(adapter);
        Bundle bundle = getArguments();
        // getArguments is assumed non-null: instances come from newInstance, or from
        // ReviewsActivity with the reviews under "EXTRA_REVIEWS".
        mediaId = bundle.getInt("ID");
        mediaType = bundle.getInt("MEDIA_TYPE");
        // The field now holds the converted type, so loadMedia and refresh both receive the
        // converted form.
        mediaType = StringUtils.getMediaType(mediaType);
        // The saved list, or else the passed one, is shown to skip a load. Without either, the
        // presenter fetches again.
        if (savedInstanceState != null || bundle.containsKey("EXTRA_REVIEWS")) {
            // Saved state wins over the passed list when both are present.
            ArrayList reviews = savedInstanceState != null
                ? savedInstanceState.getParcelableArrayList("REVIEWS")
                : bundle.getParcelableArrayList("EXTRA_REVIEWS");
            // A null list, such as a "REVIEWS" key missing from saved state, falls back to a fresh
            // load.
            if (reviews != null) {
                adapter.setItems(reviews);
                // This override only hides the loading view.
                showContent();
            } else {
                ((MediaPresenter) presenter).loadMedia(mediaId, mediaType);
            }
        } else {
            ((MediaPresenter) presenter).loadMedia(mediaId, mediaType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cast to ArrayList because putParcelableArrayList needs one; a list of another class
        // would throw ClassCastException.
        outState.putParcelableArrayList("REVIEWS",
            (ArrayList) adapter.getItems());
    }

    @Override
    public void onDestroyView() {
        // The adapter's loading is cancelled before the base class tears down the view.
        adapter.cancelLoading();
        super.onDestroyView();
    }

    @Override
    public void showMedia(Media media) {
        // The presenter must deliver a Movie here; any other Media subtype throws
        // ClassCastException.
        Movie movie = (Movie) media;
        adapter.setItems(movie.getReviews());
    }

    @Override
    public void showContent() {
        // Only the loading view is hidden.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Reloads with the id and converted type from onViewCreated; called before that, it passes the
     * default zeros.
     */
    @Override
    public void refresh() {
        ((MediaPresenter) presenter).loadMedia(mediaId, mediaType);
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }
}
