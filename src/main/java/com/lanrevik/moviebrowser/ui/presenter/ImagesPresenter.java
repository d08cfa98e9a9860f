/*
 * Loads the images for one media item and shows posters, backdrops and profiles, in that order, as
 * one list on an ImagesView. loadImages shows the loading state, starts the repository request and
 * sets loadingImages; processMediaDetails handles an ImageEvent only while that flag is set, then
 * clears it. Preview mode travels over the bus: postPreviewMode posts a PreviewModeEvent, and
 * processViewPagerPaging passes it on to the view, so every subscribed ImagesPresenter receives
 * it.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.ImageEvent;
import com.lanrevik.moviebrowser.model.events.PreviewModeEvent;
import com.lanrevik.moviebrowser.model.response.ImageCollection;
import com.lanrevik.moviebrowser.model.response.MediaImage;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.ImageMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Image;
import com.lanrevik.moviebrowser.ui.views.contract.ImagesView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagesPresenter extends EventBusPresenter<ImagesView> {
    /**
     * Guards against ImageEvents this presenter did not request; one event is handled per load.
     */
    private boolean loadingImages;

    public ImagesPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new ImageMapper());
    }

    private void showError(int error) {
        getView().showError(error);
    }

    /**
     * Each MediaImage goes through ImageMapper; for example, 2 posters, 3 backdrops and 0 profiles
     * give a five-item list with the posters first.
     */
    private void showImages(ImageCollection images) {
        List<Image> imagesModel = new ArrayList<>();
        for (MediaImage mediaImage : images.getPosters()) {
            imagesModel.add((Image) mapper.map(mediaImage));
        }
        for (MediaImage mediaImage : images.getBackdrops()) {
            imagesModel.add((Image) mapper.map(mediaImage));
        }
        for (MediaImage mediaImage : images.getProfiles()) {
            imagesModel.add((Image) mapper.map(mediaImage));
        }
        getView().showImages(imagesModel);
        getView().showContent();
    }

    public void loadImages(int mediaId, int mediaType) {
        getView().showLoading(true);
        dataManager.loadImages(mediaId, mediaType);
        loadingImages = true;
    }

    public void postPreviewMode(boolean isPreviewOpened) {
        eventBus.post(new PreviewModeEvent(isPreviewOpened));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMediaDetails(ImageEvent event) {
        if (loadingImages) {
            if (event.getError() == 0) {
                showImages(event.getResults());
            } else {
                showError(event.getError());
            }
            // Cleared after both success and error, so later events are ignored until loadImages
            // runs again.
            loadingImages = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processViewPagerPaging(PreviewModeEvent event) {
        getView().setPreviewVisible(event.isPreviewOpened());
    }
}
