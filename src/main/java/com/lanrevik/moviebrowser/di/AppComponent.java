/*
 * Declares the graph's entry points: one member-injection method and ten presenter accessors.
 * DaggerAppComponent implements them from its provider fields.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.CollectionPresenter;
import com.lanrevik.moviebrowser.ui.presenter.ImagesPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SearchPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;
import com.lanrevik.moviebrowser.ui.views.MediaActivity;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

/**
 * <p>
 * Injects MediaActivity and hands out the app's presenters.
 */

public interface AppComponent {

    /**
     * In DaggerAppComponent this fills only the activity's EventBus, taken from the shared
     * memoized provider.
     */
    void inject(MediaActivity activity);

    /**
     * Each presenter accessor is backed by an unmemoized provider, so every call returns a new
     * presenter instance.
     */
    AccountPresenter accountPresenter();

    SummariesPresenter summariesPresenter();

    MediaPresenter<MediaView> mediaPresenter();

    MediaAccountPresenter mediaAccountPresenter();

    CollectionPresenter collectionPresenter();

    SearchPresenter searchPresenter();

    SearchResultsPresenter searchResultsPresenter();

    PersonPresenter personPresenter();

    MediaSummariesPresenter mediaSummariesPresenter();

    ImagesPresenter imagesPresenter();

}
