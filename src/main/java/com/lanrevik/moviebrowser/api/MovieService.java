/*
 * Declares the remote endpoints as Retrofit methods, each returning an unexecuted Call typed to
 * its response model. Paths are relative, and placeholders such as mediaType are filled from
 * strings the repository builds. Calls tied to a user send the session id as a session_id query
 * parameter, and write calls send their request object as the body.
 */
package com.lanrevik.moviebrowser.api;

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
import com.lanrevik.moviebrowser.model.response.SessionResponse;
import com.lanrevik.moviebrowser.model.response.SimilarResults;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MovieService {

    @GET("authentication/token/new")
    Call<SessionResponse> createRequestToken();

    /**
     * The account id fills the path and the session id goes in the query. The body states which
     * media item to mark or unmark.
     */
    @POST("account/{id}/favorite")
    Call<EmptyResponse> postFavorite(@Path("id") int accountId,
                                          @Query("session_id") String sessionId,
                                          @Body FavoriteRequest body);

    /**
     * mediaType is movie or tv and action is a list name, so a request resolves to a path such as
     * movie/popular or tv/on_the_air.
     */
    @GET("{mediaType}/{action}")
    Call<SimilarResults> getMediaList(@Path("mediaType") String mediaType, @Path("action") String category);

    @GET("authentication/session/new")
    Call<SessionResponse> createSession(@Query("request_token") String token);

    /**
     * params carries append_to_response, which makes extra sections such as credits arrive in the
     * same reply.
     */
    @GET("{mediaType}/{id}")
    Call<MediaDetails> getMediaDetail(@Path("mediaType") String mediaType,
                                      @Path("id") int id,
                                      @QueryMap() Map<String, String> params);

    /**
     * The no_cache flag is written into the fixed path, so it is sent on every call alongside
     * session_id.
     */
    @GET("{mediaType}/{id}/account_states?no_cache=true")
    Call<AccountState> getAccountStates(@Path("mediaType") String mediaType,
                                        @Path("id") int id,
                                        @Query("session_id") String sessionId);

    @GET("{mediaType}/{id}/images")
    Call<ImageCollection> getImages(@Path("mediaType") String mediaType, @Path("id") int id);

    @GET("account")
    Call<AccountDetails> getAccount(@Query("session_id") String sessionId);

    /**
     * search_type is ngram when called from searchMovies and phrase when called from
     * loadSearchResults.
     */
    @GET("search/multi")
    Call<SearchResponse> searchMulti(@Query("query") String query,
                                     @Query("page") int page,
                                     @Query("search_type") String searchType);

    @GET("person/{id}")
    Call<PersonDetails> getPerson(@Path("id") int id, @QueryMap Map<String, String> params);

    /**
     * The parameters come in the order id then mediaType, which is the reverse of their order in
     * the path.
     */
    @POST("{mediaType}/{id}/rating")
    Call<EmptyResponse> postRating(@Path("id") int id, @Path("mediaType") String mediaType, @Query("session_id") String sessionId, @Body RatingRequest body);

    /**
     * This is the same path as postRating but with the DELETE method and no body.
     */
    @DELETE("{mediaType}/{id}/rating")
    Call<EmptyResponse> deleteRating(@Path("id") int id, @Path("mediaType") String mediaType, @Query("session_id") String sessionId);

    @POST("account/{id}/watchlist")
    Call<EmptyResponse> postWatchlist(@Path("id") int accountId, @Query("session_id") String sessionId, @Body WatchlistRequest body);

    @GET("collection/{id}")
    Call<CollectionDetails> getCollection(@Path("id") int id);
}
