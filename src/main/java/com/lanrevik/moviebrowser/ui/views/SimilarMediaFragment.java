/*
 * Shows a grid of summaries similar to one movie or show, identified by the ID and MEDIA_TYPE
 * arguments that newInstance packs. onViewCreated sets up the grid and converts the media type. It
 * then either restores the list saved under SUMMARIES or asks the MediaPresenter to load the
 * media. The presenter answers through showMedia, which fills the adapter from getSimilar, or
 * through showError, which hides the whole container. Tapping a summary opens its details through
 * Navigator, and refresh repeats the load with the stored id and type.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.ui.adapters.SummaryAdapter;
import com.lanrevik.moviebrowser.ui.adapters.SummaryClickListener;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import java.util.ArrayList;

public class SimilarMediaFragment extends BasePresenterFragment
        implements SummaryClickListener, MediaView {
    /**
     * Both are set in onViewCreated, and mediaType holds the converted value rather than the raw
     * argument.
     */
    private int mediaId, mediaType;
    private SummaryAdapter adapter;

    /**
     * The values travel as arguments in a Bundle, so a fragment that the system recreates gets the
     * same id and type back.
     */
    public static SimilarMediaFragment newInstance(int id, int mediaType) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);

        SimilarMediaFragment fragment = new SimilarMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected MediaPresenter<MediaView> createPresenter() {
        return MovieBrowserApplication.getComponent().mediaPresenter();
    }

    @Override
    public void showMedia(Media media) {
        adapter.setItems(media.getSimilar());
    }

    @Override
    public void onSummaryClick(Summary summary) {
        Navigator.openDetails(getContext(), summary);
    }

    /**
     * Any error hides the container instead of showing a message, so the section disappears.
     * errorResId is not used.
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
        return inflater.inflate(R.layout.fragment_similar, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.resumeLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading is paused while the fragment is not in the foreground and resumed in onResume.
        adapter.pauseLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumeLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the current items lets a recreated fragment show them without another request.
        ArrayList<Summary> items = (ArrayList<Summary>) adapter.getItems();
        outState.putParcelableArrayList("SUMMARIES", items);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((RecyclerView) contentView).setLayoutManager(new GridLayoutManager(
                getContext(),
                getResources().getInteger(R.integer.summary_grid_columns)));

        // Each cell uses summary_grid_item, and taps come back to onSummaryClick.
        adapter = new SummaryAdapter(getContext(), this,
                R.layout.summary_grid_item);
        ((RecyclerView) contentView).setAdapter(adapter);

        Bundle args = getArguments();
        mediaId = args.getInt("ID");
        // The argument holds the raw value. It is converted with StringUtils.getMediaType before
        // any request.
        mediaType = StringUtils.getMediaType(args.getInt("MEDIA_TYPE"));

        if (savedInstanceState != null) {
            ArrayList<Summary> items = savedInstanceState.getParcelableArrayList(
                    "SUMMARIES");

            // If the saved state has no list under SUMMARIES, the data is loaded again, just as on
            // first creation.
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
