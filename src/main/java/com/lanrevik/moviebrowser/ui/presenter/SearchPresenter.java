/*
 * Turns a repository movie search into an ordered set of unique suggestion titles. postSearch
 * posts a chosen term on the EventBus as a SearchInitiatedEvent, which AccountPresenter acts on
 * while search is active.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import android.text.TextUtils;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.SearchInitiatedEvent;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.presenters.base.BasePresenter;
import com.lanrevik.moviebrowser.ui.views.contract.SearchView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenter extends BasePresenter<SearchView> {
    private EventBus eventBus;
    private MovieRepository dataManager;

    public SearchPresenter(EventBus eventBus, MovieRepository dataManager) {
        this.eventBus = eventBus;
        this.dataManager = dataManager;
    }

    public Set<String> searchTitles(String query) {
        LinkedHashSet<String> titles = new LinkedHashSet<>();
        // searchMovies returns its list directly, so this call runs on the caller's thread and
        // waits for the repository.
        List<SearchResult> searchResults = dataManager.searchMovies(query);
        // A failed lookup gives no suggestions.
        if (searchResults == null) {
            return titles;
        }
        // The LinkedHashSet drops repeated titles and keeps first-seen order, so two results with
        // the same title give one suggestion.
        for (SearchResult searchResult : searchResults) {
            // Results typed movie use the title fields and all others use the name fields, each
            // falling back to the original title or name when the first is empty.
            if (searchResult.getMediaType().equals("movie")) {
                if (!TextUtils.isEmpty(searchResult.getSummaryTitle())) {
                    titles.add(searchResult.getSummaryTitle());
                } else {
                    titles.add(searchResult.getOriginalTitle());
                }
            } else {
                if (!TextUtils.isEmpty(searchResult.getName())) {
                    titles.add(searchResult.getName());
                } else {
                    titles.add(searchResult.getOriginalName());
                }
            }
        }
        return titles;
    }

    public void postSearch(String term) {
        eventBus.post(new SearchInitiatedEvent(term));
    }
}
