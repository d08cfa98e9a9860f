/*
 * Fills four image sections of a SummariesView by loading media summaries one at a time. reset
 * starts at stage 0. Each successful MediaSummariesEvent puts up to five backdrop paths into the
 * section for the current stage, then requests the next (substage, stage) pair through
 * updateStage. An error is shown on the view and ends the chain.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.MediaSummariesEvent;
import com.lanrevik.moviebrowser.model.events.SectionClickedEvent;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.views.contract.SummariesView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaSummariesPresenter extends EventBusPresenter<SummariesView> {
    /**
     * stage picks the section that the next reply fills; substage is a second index sent with it,
     * which changes only in stages 2 and 3.
     */
    private int stage;
    private int substage;

    public MediaSummariesPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, null);
    }

    /**
     * The pair is recorded after the load starts, and both values are read when the reply arrives.
     */
    private void updateStage(int substage, int stage) {
        dataManager.loadMediaSummaries(substage, stage);
        this.stage = stage;
        this.substage = substage;
    }

    public void reset() {
        updateStage(0, 0);
    }

    public void postSectionClicked(int section) {
        eventBus.post(new SectionClickedEvent(section));
    }

    // Each response fills one section and requests the next one
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processSummaries(MediaSummariesEvent event) {
        if (event.getError() == 0) {
            List<SearchResult> results = event.getResults().getResults();
            List<String> imageUrls = new ArrayList<>();
            // Takes at most five results; a reply with three results gives three URLs.
            for (int i = 0; i < 5 && i < results.size(); i++) {
                imageUrls.add(results.get(i).getBackdropPath());
            }
            if (stage == 0) {
                getView().setFirstSectionImages(imageUrls);
                updateStage(0, 1);
            } else if (stage == 1) {
                getView().setSecondSectionImages(imageUrls);
                updateStage(0, 2);
            } else if (stage == 2) {
                getView().setThirdSectionImages(imageUrls);
                if (substage == 0) {
                    updateStage(1, 2);
                } else {
                    updateStage(0, 3);
                }
            } else {
                getView().setFourthSectionImages(imageUrls);
                if (substage == 0) {
                    updateStage(1, 3);
                }
            }
            getView().showContent();
        } else {
            getView().showError(event.getError());
        }
    }
}
