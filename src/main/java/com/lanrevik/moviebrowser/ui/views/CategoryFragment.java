/*
 * Shows the home screen's four movie sections, each as a strip of backdrop pictures, and sends
 * taps to MediaSummariesPresenter as a section index from 0 to 3. The presenter comes from the
 * application component and is reset each time the view is built. Each of the four SummariesView
 * image setters passes its own section's picture strip to showImages. Every image request carries
 * TAG, so all of them can be cancelled together when the view is torn down.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.SummariesView;
import com.lanrevik.moviebrowser.util.ImageLoader;

import java.util.List;

/**
 * Home screen: four sections (now playing, upcoming, top rated, popular), each showing the
 * backdrops of its first titles. A tap on a section opens that category.
 */
public class CategoryFragment extends BasePresenterFragment
        implements SummariesView, View.OnClickListener {

    /**
     * Tag given to every image request made here, so that onDestroyView can cancel them as a
     * group.
     */
    private static final String TAG = "HOME";

    @Override
    protected MediaSummariesPresenter createPresenter() {
        return MovieBrowserApplication.getComponent().mediaSummariesPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        // All four sections share this fragment as their listener; onClick tells them apart by
        // view id.
        view.findViewById(R.id.section_now_playing).setOnClickListener(this);
        view.findViewById(R.id.section_upcoming).setOnClickListener(this);
        view.findViewById(R.id.section_top_rated).setOnClickListener(this);
        view.findViewById(R.id.section_popular).setOnClickListener(this);
        // Each new view is filled from the first section on.
        ((MediaSummariesPresenter) presenter).reset();
    }

    @Override
    public void onDestroyView() {
        // Cancels backdrop loads that are still running before the views they target are
        // destroyed.
        ImageLoader.cancelRequests(getContext(), TAG);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The index follows the layout's order: now playing 0, upcoming 1, top rated 2, popular 3.
        int section;
        switch (v.getId()) {
            case R.id.section_now_playing:
                section = 0;
                break;
            case R.id.section_upcoming:
                section = 1;
                break;
            case R.id.section_top_rated:
                section = 2;
                break;
            // Any other id, including the popular section's, maps to 3.
            default:
                section = 3;
        }
        ((MediaSummariesPresenter) presenter).postSectionClicked(section);
    }

    /**
     * Loads the given backdrops into the section's picture views, one per view. A later call for
     * the same section replaces the pictures.
     */
    private void showImages(int imagesId, List<String> paths) {
        // rootView comes from the base fragment; imagesId must name a LinearLayout whose children
        // are all ImageViews, or the casts fail.
        LinearLayout images = (LinearLayout) rootView.findViewById(imagesId);
        // The loop stops at the shorter of the two: with three picture views and five paths, only
        // three load; with fewer paths than views, the remaining views keep whatever they showed
        // before.
        for (int i = 0; i < images.getChildCount() && i < paths.size(); i++) {
            ImageLoader.loadImage(getContext(), paths.get(i), (ImageView) images.getChildAt(i),
                    0, 0, TAG, true);
        }
    }

    @Override
    public void setFirstSectionImages(List<String> imageUrls) {
        showImages(R.id.section_now_playing_images, imageUrls);
    }

    @Override
    public void setSecondSectionImages(List<String> imageUrls) {
        showImages(R.id.section_upcoming_images, imageUrls);
    }

    @Override
    public void setThirdSectionImages(List<String> imageUrls) {
        showImages(R.id.section_top_rated_images, imageUrls);
    }

    @Override
    public void setFourthSectionImages(List<String> imageUrls) {
        showImages(R.id.section_popular_images, imageUrls);
    }
}
