/*
 * Implements the repository on top of a Retrofit service. Each void method builds an event object,
 * creates the matching call and enqueues it with a RepositoryCallback, which fills the event and
 * posts it on the EventBus. searchMovies differs: it runs its request on the caller's thread and
 * returns the list. Two shared fields hold calls in flight. detailCall is used for detail loads
 * and currentCall for everything else, and the callback nulls whichever one matches when a call
 * ends. Integer media and list positions become URL path segments through two helper methods.
 */
package com.lanrevik.moviebrowser.api;

import com.lanrevik.moviebrowser.model.events.AccountDetailsEvent;
import com.lanrevik.moviebrowser.model.events.CollectionEvent;
import com.lanrevik.moviebrowser.model.events.ImageEvent;
import com.lanrevik.moviebrowser.model.events.MediaAccountStatesEvent;
import com.lanrevik.moviebrowser.model.events.MediaDetailEvent;
import com.lanrevik.moviebrowser.model.events.MediaSummariesEvent;
import com.lanrevik.moviebrowser.model.events.PersonEvent;
import com.lanrevik.moviebrowser.model.events.PostEvent;
import com.lanrevik.moviebrowser.model.events.SearchResultsEvent;
import com.lanrevik.moviebrowser.model.events.SignInEvent;
import com.lanrevik.moviebrowser.model.request.FavoriteRequest;
import com.lanrevik.moviebrowser.model.request.RatingRequest;
import com.lanrevik.moviebrowser.model.request.WatchlistRequest;
import com.lanrevik.moviebrowser.model.response.AccountDetails;
import com.lanrevik.moviebrowser.model.response.AccountState;
import com.lanrevik.moviebrowser.model.response.CollectionDetails;
import com.lanrevik.moviebrowser.model.response.EmptyResponse;
import com.lanrevik.moviebrowser.model.response.ImageCollection;
import com.lanrevik.moviebrowser.model.response.MediaDetails;
import com.lanrevik.moviebrowser.model.response.PersonDetails;
import com.lanrevik.moviebrowser.model.response.SearchResponse;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.model.response.SessionResponse;
import com.lanrevik.moviebrowser.model.response.SimilarResults;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovieRepositoryImpl implements MovieRepository{

    /**
     * This generated service builds every call this class makes, including the blocking search.
     */
    private MovieService service;
    private EventBus eventBus;

    /**
     * This field is package-visible so RepositoryCallback can borrow its response converter to
     * parse error bodies.
     */
    Retrofit retrofit;
    /**
     * These are raw-typed slots: detailCall is used only by loadMediaDetail, and currentCall is
     * overwritten by every other async method. RepositoryCallback sets the matching slot back to
     * null when its call finishes or fails.
     */
    Call currentCall, detailCall;

    public MovieRepositoryImpl(MovieService service, Retrofit retrofit, EventBus eventBus) {
        this.service = service;
        this.retrofit = retrofit;
        this.eventBus = eventBus;
    }

    // Position 0 is movies, 1 is tv, anything else is person
    private String getMediaTypePath(int position, boolean isListCall) {
        // isListCall only changes position 0, giving "movies" instead of "movie". For example,
        // (0,false) gives movie, (1,any) gives tv, and (2,false) or (-1,false) gives person.
        if (position != 1) {
            return position == 0 ? isListCall ? "movies" : "movie" : "person";
        } else {
            return "tv";
        }
    }

    // List position 0 depends on the media: now playing for movies, on the air for tv
    private String getListPath(int listPosition, int mediaPosition) {
        // Position 1 maps to upcoming and 2 maps to top_rated. Any other nonzero value, such as 3
        // or -1, falls through to popular.
        if (listPosition != 0) {
            if (listPosition != 1) {
                return listPosition == 2 ? "top_rated" : "popular";
            } else {
                return "upcoming";
            }
        } else {
            return mediaPosition == 0 ? "now_playing" : "on_the_air";
        }
    }

    @Override
    public  List<SearchResult> searchMovies(final String query) {

        // Returns null when the request throws an IOException or the reply is an error.
        List<SearchResult> results = null;
        try {
            // The search always uses page 1 and the ngram search type, and execute() blocks the
            // calling thread until the reply arrives.
            Call<SearchResponse> call = service.searchMulti(query, 1, "ngram");
            Response<SearchResponse> response = call.execute();
            // A failed response has a null body and leaves the results null.
            if (response.isSuccessful()) {
                results = response.body().getResults();
            }

        } catch (IOException e) {
            // The exception is only printed here, so the caller sees the same null as for an error
            // reply.
            e.printStackTrace();
        }
        return results;
    }

    @Override
    public void signIn() {
        // This only fetches a new request token; the session comes later from createSession, and
        // both calls report through a SignInEvent.
        SignInEvent event = new SignInEvent();
        currentCall = service.createRequestToken();
        currentCall.enqueue(new RepositoryCallback<SessionResponse>(this, event, eventBus));
    }

    @Override
    public void loadPerson(int id) {
        HashMap params = new HashMap();
        // This asks the service to embed the person's combined credits in the same reply.
        params.put("append_to_response", "combined_credits");
        PersonEvent event = new PersonEvent();
        currentCall = service.getPerson(id, params);
        currentCall.enqueue(new RepositoryCallback<PersonDetails>(this, event, eventBus));


    }

    @Override
    public void loadMediaSummaries(int mediaType, int listType) {
        // Any mediaType other than 0 counts as tv here, unlike getMediaTypePath, where 2 means
        // person. For example, (1,0) requests tv/on_the_air and (0,3) requests movie/popular.
        String pathListType = mediaType == 0 ? "movie" : "tv";
        MediaSummariesEvent event = new MediaSummariesEvent(mediaType, listType);
        currentCall = service.getMediaList(pathListType, getListPath(listType, mediaType));
        currentCall.enqueue(new RepositoryCallback<SimilarResults>(this, event, eventBus));
    }

    @Override
    public void loadSearchResults(String query, int page) {
        SearchResultsEvent event = new SearchResultsEvent();
        // This call uses the phrase search type and the caller's page. The callback copies the
        // total and current page numbers only when both the event and the reply are paged types.
        currentCall = service.searchMulti(query, page, "phrase");
        currentCall.enqueue(new RepositoryCallback<SearchResponse>(this, event, eventBus));
    }

    @Override
    public void deleteRating(String authToken, int mediaId, int mediaType) {
        // Rating, watchlist and favorite changes all report through a plain PostEvent, so
        // listeners cannot tell them apart by event type.
        PostEvent event = new PostEvent();
        currentCall = service.deleteRating(mediaId, getMediaTypePath(mediaType, false), authToken);
        currentCall.enqueue(new RepositoryCallback<EmptyResponse>(this, event, eventBus));
    }

    @Override
    public void postRating(String authToken, int mediaId, int mediaType, double rating) {
        RatingRequest ratingRequest = new RatingRequest(rating);
        PostEvent event = new PostEvent();
        currentCall = service.postRating(mediaId, getMediaTypePath(mediaType, false), authToken, ratingRequest);
        currentCall.enqueue(new RepositoryCallback<EmptyResponse>(this, event, eventBus));
    }

    @Override
    public void addToWatchlist(String authToken, int accountId, int mediaId, int mediaType, boolean watchList) {
        PostEvent event = new PostEvent();
        WatchlistRequest watchlistRequest = new WatchlistRequest();
        // The media type is sent in the request body as a path-style word such as movie or tv, not
        // as the integer position.
        watchlistRequest.setMediaType(getMediaTypePath(mediaType, false));
        watchlistRequest.setMediaId(mediaId);
        watchlistRequest.setWatchlist(watchList);
        currentCall = service.postWatchlist(accountId, authToken, watchlistRequest);
        currentCall.enqueue(new RepositoryCallback<EmptyResponse>(this, event, eventBus));
    }

    @Override
    public void loadMediaDetail(int id, int type) {
        // A new detail load starts only when the slot is empty or holds a call not yet executed.
        // enqueue marks a call executed and the callback nulls the slot when it ends, so a second
        // request made meanwhile is dropped, not queued.
        if (detailCall == null || !detailCall.isExecuted()) {
            HashMap params = new HashMap();
            // Reviews are appended only for type 0, which is movies; other types get videos,
            // similar and credits.
            if (type == 0) {
                params.put("append_to_response", "videos,reviews,similar,credits");
            } else {
                params.put("append_to_response", "videos,similar,credits");
            }
            MediaDetailEvent event = new MediaDetailEvent(type);
            // The call is stored in detailCall rather than currentCall so that the callback can
            // tell the two slots apart by reference.
            detailCall = service.getMediaDetail(getMediaTypePath(type, false), id, params);
            detailCall.enqueue(new RepositoryCallback<MediaDetails>(this, event, eventBus));
        }
    }

    @Override
    public void loadAccountDetails(String sessionId) {
        AccountDetailsEvent event = new AccountDetailsEvent();
        currentCall = service.getAccount(sessionId);
        currentCall.enqueue(new RepositoryCallback<AccountDetails>(this, event, eventBus));
    }

    @Override
    public void loadAccountStates(String sessionId, int mediaId, int mediaType) {
        MediaAccountStatesEvent event = new MediaAccountStatesEvent();
        // The session id goes out as a query parameter, and the service path adds a fixed no_cache
        // flag to this request.
        currentCall = service.getAccountStates(getMediaTypePath(mediaType, false), mediaId, sessionId);
        currentCall.enqueue(new RepositoryCallback<AccountState>(this, event, eventBus));
    }

    @Override
    public void markFavorite(String sessionId, int accountId, int mediaId, int mediaType, boolean favorite) {
        PostEvent event = new PostEvent();
        FavoriteRequest favoriteRequest = new FavoriteRequest();
        favoriteRequest.setMediaType(getMediaTypePath(mediaType, false));
        favoriteRequest.setMediaId(mediaId);
        favoriteRequest.setFavorite(favorite);
        currentCall = service.postFavorite(accountId, sessionId, favoriteRequest);
        currentCall.enqueue(new RepositoryCallback<EmptyResponse>(this, event, eventBus));
    }

    @Override
    public void loadCollection(int mediaId, int mediaType) {
        CollectionEvent event = new CollectionEvent();
        // The mediaId value goes straight into the collection/{id} path.
        currentCall = service.getCollection(mediaId);
        currentCall.enqueue(new RepositoryCallback<CollectionDetails>(this, event, eventBus));
    }

    @Override
    public void createSession(String requestToken) {
        SignInEvent event = new SignInEvent();
        // This exchanges the request token obtained through signIn for a session, again reported
        // as a SignInEvent.
        currentCall = service.createSession(requestToken);
        currentCall.enqueue(new RepositoryCallback<SessionResponse>(this, event, eventBus));
    }

    @Override
    public void loadImages(int mediaId, int mediaType) {
        ImageEvent event = new ImageEvent();
        // The media type word for the path comes from getMediaTypePath, so position 0 requests
        // movie/{id}/images.
        currentCall = service.getImages(getMediaTypePath(mediaType, false), mediaId);
        currentCall.enqueue(new RepositoryCallback<ImageCollection>(this, event, eventBus));
    }

}
