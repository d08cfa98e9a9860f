package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.SearchInitiatedEvent;
import com.lanrevik.moviebrowser.model.events.SearchResultsEvent;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.MediaSummaryMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.contracts.SearchResultsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns search result events into summaries for the view. It listens on the event bus only while a
 * view is attached.
 */
public class SearchResultsPresenter extends EventBusPresenter<SearchResultsView> {

    public SearchResultsPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new MediaSummaryMapper());
    }

    private void showError(int errorCode) {
        getView().showError(errorCode);
    }

    /**
     * Maps each item one at a time, so the mapper given to the base class must return a Summary
     * for a SearchResult or the cast fails.
     */
    private void showSearchResults(List<SearchResult> results, int totalResults) {
        List<Summary> summaries = new ArrayList<>();
        for (SearchResult media : results)
            summaries.add((Summary) mapper.map(media));

        getView().showResults(summaries, totalResults);
        getView().showContent();
    }

    /**
     * Loads a page of search results.
     *
     * @param query the search query
     * @param page  the page number. If 0, then the request will go to page 1
     */
    public void search(String query, int page) {
        // Page 0 marks a new search. It shows the loading indicator and then requests page 1,
        // while later pages load without the indicator.
        if (page == 0) {
            getView().showLoading(true);
            page++;
        }
        dataManager.loadSearchResults(query, page);
    }

    @Subscribe
    public void handleSearchInitiated(SearchInitiatedEvent event) {
        // Always starts from page 0, so a new query resets paging and shows the loading indicator.
        search(event.getSearchQuery(), 0);
        getView().setQuery(event.getSearchQuery());
    }

    /**
     * Delivered on the main thread because it touches the view; handleSearchInitiated has no
     * thread mode and runs on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processSearchResults(SearchResultsEvent event) {
        // 0 means no error
        if (event.getError() == 0) {
            // An empty result list still reaches the view and still hides the loading indicator.
            showSearchResults(event.getResults().getResults(), event.getResults().getTotalResults());
        } else {
            showError(event.getError());
        }
    }
}
