/*
 * Loads one collection through the repository and shows it on a CollectionView when the
 * CollectionEvent arrives on the main thread. The reply's CollectionDetails go through
 * CollectionMapper into a Collection view model, and a nonzero error code is passed to the view
 * instead.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.CollectionEvent;
import com.lanrevik.moviebrowser.model.response.CollectionDetails;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.CollectionMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.views.contract.CollectionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionPresenter extends EventBusPresenter<CollectionView> {

    public CollectionPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new CollectionMapper());
    }

    private void showCollection(CollectionDetails collectionDetails) {
        getView().showCollection((Collection) mapper.map(collectionDetails));
        getView().showContent();
    }

    private void showError(int error) {
        getView().showError(error);
    }


    public void loadCollection(int collectionId) {
        dataManager.loadCollection(collectionId, 8);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processCollectionInfo(CollectionEvent event) {
        if (event.getError() == 0) {
            showCollection(event.getResults());
        } else {
            showError(event.getError());
        }
    }
}
