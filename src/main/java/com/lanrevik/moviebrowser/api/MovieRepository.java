/*
 * Declares the data operations the app can ask for. One is a synchronous search that returns its
 * results directly. The rest are void load, post and delete calls, so their results must reach
 * callers some other way.
 */
package com.lanrevik.moviebrowser.api;

import com.lanrevik.moviebrowser.model.response.SearchResult;

import java.util.List;

public interface MovieRepository {

    /**
     * This is the only method here that hands data back to its caller; every other method returns
     * nothing.
     */
    List<SearchResult> searchMovies(String query);
    void signIn();
    void loadPerson(int id);
    void loadMediaSummaries(int mediaType, int fetchType);
    void loadSearchResults(String query, int page);
    void deleteRating(String authToken, int mediaId, int mediaType);
    void postRating(String authToken, int id, int mediaType, double value);
    void addToWatchlist(String authToken, int accountId, int mediaId, int mediaType, boolean toWatchlist);
    void loadMediaDetail(int id, int type);
    void loadAccountDetails(String sessionId);
    void loadAccountStates(String sessionId, int mediaId, int mediaType);
    void markFavorite(String sessionId, int accountId, int mediaId, int mediaType, boolean favorite);
    void loadCollection(int mediaId, int mediaType);
    void createSession(String requestToken);
    void loadImages(int mediaId, int mediaType);

}
