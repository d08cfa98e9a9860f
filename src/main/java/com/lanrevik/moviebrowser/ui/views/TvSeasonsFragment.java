/*
 * Lists a TV show's seasons. The list is filled from saved state under "SEASONS" or from a
 * presenter load that calls back showMedia with a TvShow. mediaType is kept as passed and
 * converted with StringUtils.getMediaType at each load call. The adapter's loading is also driven
 * from onPause, onResume and onDestroyView.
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
import com.lanrevik.moviebrowser.ui.adapters.TvSeasonsAdapter;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.TvShow;

import java.util.ArrayList;

public class TvSeasonsFragment extends BasePresenterFragment implements MediaView {
    private int mediaId;
    /**
     * Holds the type as passed; each loadMedia call converts it.
     */
    private int mediaType;
    private TvSeasonsAdapter adapter;

    /**
     * Stores the values under "ID" and "MEDIA_TYPE", the keys onViewCreated reads.
     */
    public static TvSeasonsFragment newInstance(int id, int mediaType) {
        TvSeasonsFragment tvSeasonsFragment = new TvSeasonsFragment();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);
        tvSeasonsFragment.setArguments(args);
        return tvSeasonsFragment;
    }

    /**
     * Fetches a presenter from the application component for providePresenter.
     */
    protected MediaPresenter<MediaView> createPresenter() {
        return MovieBrowserApplication.getComponent().mediaPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seasons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TvSeasonsAdapter(getContext());
        ((RecyclerView) contentView).setAdapter(adapter);
        ((RecyclerView) contentView).setHasFixedSize(true);
        // Arguments must be set, as newInstance does; null arguments throw NullPointerException
        // here.
        Bundle args = getArguments();
        mediaId = args.getInt("ID");
        mediaType = args.getInt("MEDIA_TYPE");
        // Saved seasons skip the load; a missing "SEASONS" entry falls back to one.
        if (savedInstanceState != null) {
            ArrayList seasons =
                savedInstanceState.getParcelableArrayList("SEASONS");
            if (seasons != null) {
                adapter.setItems(seasons);
            } else {
                ((MediaPresenter) presenter).loadMedia(mediaId, StringUtils.getMediaType(mediaType));
            }
        } else {
            ((MediaPresenter) presenter).loadMedia(mediaId, StringUtils.getMediaType(mediaType));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cast to ArrayList for putParcelableArrayList; a list of another class would throw
        // ClassCastException.
        outState.putParcelableArrayList("SEASONS",
            (ArrayList) adapter.getItems());
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.cancelLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.clearAndResumeLoading();
    }

    @Override
    public void showMedia(Media media) {
        // The presenter must deliver a TvShow here; any other Media subtype throws
        // ClassCastException.
        TvShow tvShow = (TvShow) media;
        adapter.setItems(tvShow.getSeasons());
    }

    @Override
    public void showContent() {
        // Only the loading view is hidden.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Applies the same conversion as the first load, so a refresh repeats that request.
     */
    @Override
    public void refresh() {
        ((MediaPresenter) presenter).loadMedia(mediaId, StringUtils.getMediaType(mediaType));
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }
}
