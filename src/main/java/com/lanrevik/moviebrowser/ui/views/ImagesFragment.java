/*
 * Shows a media item's images as a five-column grid plus a horizontal preview strip, with two
 * ImageAdapter instances fed the same list. The list comes either from the presenter's loadImages,
 * which arrives through showImages, or from saved state after recreation. Tapping a grid item
 * opens the preview at that position and posts preview mode to the presenter. Touching the preview
 * background closes it. displayedItemPosition ties the tapped item to the saved state and to the
 * delayed selection in setPreviewVisible.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.ImageAdapter;
import com.lanrevik.moviebrowser.ui.adapters.OnImagePositionClickListener;
import com.lanrevik.moviebrowser.ui.controls.NoFlingRecyclerView;
import com.lanrevik.moviebrowser.ui.presenter.ImagesPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.BasePresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Image;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.ImagesView;
import com.lanrevik.moviebrowser.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagesFragment extends BasePresenterFragment implements OnImagePositionClickListener, ImagesView {

    private ImageAdapter gridAdapter;
    private ImageAdapter previewAdapter;
    /**
     * Position of the image opened in the preview. It is saved across recreation and read by the
     * delayed runnable in setPreviewVisible to mark that item selected.
     */
    private int displayedItemPosition;
    /**
     * Both values are read from the arguments in onViewCreated and passed to loadImages.
     */
    private int mediaId;
    private int mediaType;

    @BindView(R.id.count) protected TextView mCount;
    @BindView(R.id.count_title) protected TextView mCountTitle;
    @BindView(R.id.preview_background) protected View mPreviewBackground;
    @BindView(R.id.image_preview_list) protected NoFlingRecyclerView mPreviewList;

    /**
     * Stores the id and media type under the "ID" and "MEDIA_TYPE" keys that onViewCreated reads
     * back.
     */
    public static ImagesFragment newInstance(int id, int mediaType) {
        ImagesFragment fragment = new ImagesFragment();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the preview and reports the end of preview mode. Returning true consumes the touch so
     * it does not reach the views underneath.
     */
    @OnTouch(R.id.preview_background)
    public boolean onTouch() {
        setPreviewVisible(false);
        ((ImagesPresenter) presenter).postPreviewMode(false);
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected ImagesPresenter getPresenter() {
        return MovieBrowserApplication.getComponent().imagesPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_images, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView imageList = ButterKnife.findById(view, R.id.detail_image_list);
        // A vertical grid with five spans per row.
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        // Both adapters report taps to this fragment through onImagePositionClick, each with its
        // own item layout.
        gridAdapter = new ImageAdapter(getContext(), this, R.layout.fragment_images_list);
        imageList.setAdapter(gridAdapter);
        imageList.setHasFixedSize(true);
        // With nested scrolling off, the grid does not pass nested scroll events to a scrolling
        // parent.
        imageList.setNestedScrollingEnabled(false);

        mPreviewList.setLayoutManager(new ImagesLayoutManager(this, getContext(), LinearLayoutManager.HORIZONTAL, false));
        previewAdapter = new ImageAdapter(getContext(), ImagesFragment.this, R.layout.fragment_images_preview);
        mPreviewList.setAdapter(previewAdapter);

        mCountTitle.setText(R.string.images_section);

        // A key missing from the arguments yields 0 from getInt.
        Bundle args = getArguments();
        mediaId = args.getInt("ID");
        mediaType = args.getInt("MEDIA_TYPE");

        // Three paths: no saved state loads from the presenter; saved state with images restores
        // both adapters and the count without a request; saved state without images loads again.
        if (savedInstanceState != null) {
            List<Image> images = savedInstanceState.getParcelableArrayList("IMAGES");
            if (images != null) {
                gridAdapter.setImages(images);
                previewAdapter.setImages(images);
                mCount.setText(String.valueOf(images.size()));

                boolean isPreviewEnabled = savedInstanceState.getBoolean("PREVIEW_ENABLED");
                // Reopens the preview through the same path as a tap, which also posts preview
                // mode to the presenter again.
                if (isPreviewEnabled) {
                    displayedItemPosition = savedInstanceState.getInt("DISPLAYED_ITEM_POSITION");
                    onImagePositionClick(displayedItemPosition);
                }
            } else {
                ((ImagesPresenter) presenter).loadImages(mediaId, StringUtils.getMediaType(mediaType));
            }

        } else {
            ((ImagesPresenter) presenter).loadImages(mediaId, StringUtils.getMediaType(mediaType));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapters are paused, resumed and destroyed in step with the fragment and its view.
        gridAdapter.onPause();
        previewAdapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        gridAdapter.onResume();
        previewAdapter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gridAdapter.onDestroy();
        previewAdapter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires getImages to return an ArrayList; any other List type throws
        // ClassCastException.
        outState.putParcelableArrayList("IMAGES", (ArrayList<Image>) gridAdapter.getImages());
        // Preview state is derived from the list's visibility rather than stored in a field.
        outState.putBoolean("PREVIEW_ENABLED", isPreviewVisible());
        outState.putInt("DISPLAYED_ITEM_POSITION", displayedItemPosition);
    }

    @Override
    public void onImagePositionClick(int position) {
        // Acting only while the preview is hidden makes taps on preview items do nothing, since
        // both adapters report here. It also keeps displayedItemPosition on the item that opened
        // the preview.
        if (mPreviewList.getVisibility() == View.GONE) {
            mPreviewList.scrollToPosition(position);
            mPreviewList.smoothScrollToPosition(position);
            setPreviewVisible(true);
            ((ImagesPresenter) presenter).postPreviewMode(true);
            // Assigned after setPreviewVisible posts its runnable, which is fine because the
            // runnable reads this field 500 ms later and sees the new value.
            displayedItemPosition = position;
        }
    }

    @Override
    public void setPreviewVisible(boolean previewVisible) {
        // The list and background always change together, so isPreviewVisible, which checks only
        // the list, also reflects the background.
        if (!previewVisible) {
            mPreviewList.setVisibility(View.GONE);
            mPreviewBackground.setVisibility(View.GONE);
        } else {
            mPreviewList.setVisibility(View.VISIBLE);
            mPreviewBackground.setVisibility(View.VISIBLE);
            // After 500 ms the displayed item is marked selected, if it is laid out by then.
            final RecyclerView.LayoutManager previewLayout = mPreviewList.getLayoutManager();
            mPreviewList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View displayed = previewLayout.findViewByPosition(displayedItemPosition);
                    if (displayed != null) {
                        displayed.setSelected(true);
                    }
                }
            }, 500);
        }
    }

    private boolean isPreviewVisible() {
        return mPreviewList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showImages(List<Image> images) {
        // Both adapters get the same list, so a grid position is the same preview position it
        // opens.
        gridAdapter.setImages(images);
        previewAdapter.setImages(images);
        // The count is the list size; for example, 12 images shows "12".
        mCount.setText(String.valueOf(images.size()));
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
    }

}
