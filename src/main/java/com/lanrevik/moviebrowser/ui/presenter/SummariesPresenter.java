/*
 * Loads lists of media summaries for an action type and shows them in the view. Requests go to the
 * repository, and results come back as MediaSummariesEvent on the main thread. Only events whose
 * action type matches the last one requested are shown. For action types 2 and 3, the movie
 * results trigger a second load for TV shows, so the view receives two batches in a row. A change
 * of media type on the bus starts a fresh load.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.MediaSummariesEvent;
import com.lanrevik.moviebrowser.model.events.MediaTypeChangedEvent;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.SearchResultMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.contracts.SummariesView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummariesPresenter extends EventBusPresenter<SummariesView> {

    /**
     * -1 means nothing has been selected yet, so the first real MediaTypeChangedEvent always
     * triggers a load.
     */
    private int mediaType = -1;
    private int actionType = -1;

    public SummariesPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new SearchResultMapper());
    }

    private void showError(int errorCode) {
        getView().onLoadError(errorCode);
    }

    private void showSummaries(List<SearchResult> media) {
        List<Summary> summaries = new ArrayList<>(media.size());
        for (SearchResult details : media) summaries.add((Summary) mapper.map(details));
        getView().showSummaries(summaries);
        getView().onLoadComplete();
    }

    /**
     * Loads the summaries of the given media and action type.
     *
     * @param actionType the type of summaries to load
     */
    public void loadSummaries(int mediaType, int actionType, boolean isRefresh) {
        // A refresh passes false, so the view can skip its full loading state.
        getView().showLoading(!isRefresh);
        // Only the action type is stored. The mediaType field is left alone, so the TV follow-up
        // load does not change it.
        this.actionType = actionType;
        dataManager.loadMediaSummaries(mediaType, actionType);
    }

    public void openSummary(Summary summary) {
        // Hands the chosen summary to any bus subscriber that opens it. This presenter has no
        // subscriber for Summary.
        eventBus.post(summary);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaTypeChanged(MediaTypeChangedEvent event) {
        int newMediaType = event.getMediaType();
        // Repeated events with the same media type are ignored, so they do not reload.
        if (mediaType != newMediaType) {
            mediaType = newMediaType;
            // Reuses the last action type. That is -1 if loadSummaries has not run yet.
            loadSummaries(mediaType, actionType, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processSummaries(MediaSummariesEvent event) {
        // Results for any other action type are dropped, including late replies to an earlier
        // request.
        if (actionType == event.getActionType()) {
            // 0 means no error
            if (event.getError() == 0) {
                showSummaries(event.getResults().getResults());
                // For these action types, load the TV shows (1) once the movies (0) have arrived
                if (actionType == 2 && event.getMediaType() == 0) {
                    loadSummaries(1, actionType, false);
                }
                else if (actionType == 3 && event.getMediaType() == 0) {
                    loadSummaries(1, 3, false);
                }
            } else {
                showError(event.getError());
            }
        }
    }
}
