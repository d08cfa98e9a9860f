/*
 * Loads one media item's details and shows them, mapped through MediaMapper, on any view type that
 * extends MediaView. loadMedia sets loadingDetails, and processMediaDetails handles just the next
 * MediaDetailEvent. Errors are not shown directly: postError posts the code on the bus as an
 * Integer and onErrorReceived shows it, so any other subscriber taking Integer also receives it. A
 * Boolean on the bus triggers a view refresh whatever its value.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.MediaDetailEvent;
import com.lanrevik.moviebrowser.model.response.MediaDetails;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.MediaMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPresenter<V extends MediaView> extends EventBusPresenter<V> {

    /**
     * Set by loadMedia and cleared after one event, so stray MediaDetailEvents are ignored.
     */
    private boolean loadingDetails;

    public MediaPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new MediaMapper());
    }

    private void showMedia(MediaDetails mediaDetails) {
        getView().showMedia((Media) mapper.map(mediaDetails));
        getView().showContent();
    }

    protected void postError(int error) {
        eventBus.post(error);
    }

    public void loadMedia(int mediaId, int mediaType) {
        getView().showLoading(true);
        dataManager.loadMediaDetail(mediaId, mediaType);
        loadingDetails = true;
    }

    @Subscribe
    public void onErrorReceived(Integer error) {
        getView().showError(error.intValue());
    }

    @Subscribe
    public void onRefreshInitiated(Boolean refresh) {
        getView().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMediaDetails(MediaDetailEvent event) {
        if (loadingDetails) {
            if (event.getError() == 0) {
                showMedia(event.getResults());
            } else {
                postError(event.getError());
            }
            loadingDetails = false;
        }
    }
}
