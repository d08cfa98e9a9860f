/*
 * Lists the videos of one movie or show vertically, identified by the ID and MEDIA_TYPE arguments
 * that newInstance sets. onViewCreated builds the list and converts the media type. It then either
 * restores the videos saved under VIDEOS or asks the MediaPresenter to load the media. The
 * presenter replies through showMedia, which takes getVideos, or through showError, which hides
 * the container. Tapping a video opens its link with Navigator.openCustomTabPlain, and refresh
 * repeats the load.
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
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.ui.adapters.VideoClickListener;
import com.lanrevik.moviebrowser.ui.adapters.VideosListAdapter;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Video;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import java.util.ArrayList;

public class VideosFragment extends BasePresenterFragment
        implements VideoClickListener, MediaView {
    /**
     * Both are filled in onViewCreated, and mediaType holds the value after conversion by
     * StringUtils.getMediaType.
     */
    private int mediaId, mediaType;
    private VideosListAdapter adapter;

    public static VideosFragment newInstance(int id, int mediaType) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);

        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected MediaPresenter<MediaView> createPresenter() {
        return MovieBrowserApplication.getComponent().mediaPresenter();
    }

    @Override
    public void showMedia(Media media) {
        adapter.setItems(media.getVideos());
    }

    @Override
    public void onVideoClick(Video video) {
        Navigator.openCustomTabPlain(getContext(), video.getVideoLink());
    }

    /**
     * An error hides the whole container rather than reporting errorResId, so the video section
     * simply vanishes.
     */
    @Override
    public void showError(int errorResId) {
        containerView.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        ((MediaPresenter<MediaView>) presenter)
                .loadMedia(mediaId, mediaType);
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The items are dropped along with the view, and a recreated view gets them back from
        // saved state or from a new load.
        adapter.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast relies on getItems returning an ArrayList, which the Bundle needs for a
        // parcelable list.
        ArrayList<Video> items = (ArrayList<Video>) adapter.getItems();
        outState.putParcelableArrayList("VIDEOS", items);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new VideosListAdapter(getContext(), this);
        ((RecyclerView) contentView).setAdapter(adapter);

        Bundle args = getArguments();
        mediaId = args.getInt("ID");
        // The argument holds the raw value. It is converted with StringUtils.getMediaType before
        // any request.
        mediaType = StringUtils.getMediaType(args.getInt("MEDIA_TYPE"));

        if (savedInstanceState != null) {
            ArrayList<Video> items = savedInstanceState.getParcelableArrayList(
                    "VIDEOS");

            // A saved state that lacks the VIDEOS list falls back to a fresh presenter load, the
            // same as first creation.
            if (items != null) {
                adapter.setItems(items);
            } else {
                ((MediaPresenter<MediaView>) presenter)
                        .loadMedia(mediaId, mediaType);
            }

        } else {

            ((MediaPresenter<MediaView>) presenter)
                    .loadMedia(mediaId, mediaType);
        }
    }
}
