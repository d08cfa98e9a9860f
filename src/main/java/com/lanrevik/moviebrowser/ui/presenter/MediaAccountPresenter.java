/*
 * Extends MediaPresenter with per-item account actions (rating, deleting ratings, favorites and
 * watchlist), each sent to the repository with the stored session id. Favorites and watchlist also
 * need the account id from the cached AccountDetails. Account states arrive as a
 * MediaAccountStatesEvent and are pushed to the view. A RatingEvent, such as the one RatingDialog
 * posts, updates the view at once and then submits the rating.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.events.MediaAccountStatesEvent;
import com.lanrevik.moviebrowser.model.events.PostEvent;
import com.lanrevik.moviebrowser.model.events.RatingEvent;
import com.lanrevik.moviebrowser.model.response.AccountState;
import com.lanrevik.moviebrowser.ui.views.contract.MediaAccountView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds account actions to media details. Every call uses the stored session id, so the caller
 * should check isRatingEnabled first.
 */
public class MediaAccountPresenter extends MediaPresenter<MediaAccountView> {

    private AuthPreferences session;

    public MediaAccountPresenter(EventBus eventBus, MovieRepository dataManager, AuthPreferences session) {
        super(eventBus, dataManager);
        this.session = session;
    }

    public void submitRating(int mediaId, int mediaType, double rating) {
        // The rating is sent as a double, although the view keeps only its integer part.
        dataManager.postRating(session.getSessionId(), mediaId, mediaType, rating);
    }

    public void setFavorite(int mediaId, int mediaType, boolean isFavorite) {
        dataManager.markFavorite(session.getSessionId(), session.getAccount().getId(), mediaId, mediaType, isFavorite);
    }

    public boolean isRatingEnabled() {
        return session.hasSessionId();
    }

    public void loadAccountStates(int mediaId, int mediaType) {
        dataManager.loadAccountStates(session.getSessionId(), mediaId, mediaType);
    }

    public void setWatchlist(int mediaId, int mediaType, boolean isWatchlist) {
        dataManager.addToWatchlist(session.getSessionId(), session.getAccount().getId(), mediaId, mediaType, isWatchlist);
    }

    public void deleteRating(int mediaId, int mediaType) {
        dataManager.deleteRating(session.getSessionId(), mediaId, mediaType);
    }

    @Subscribe
    public void onAccountStatesReceived(MediaAccountStatesEvent event) {
        if (event.getError() == 0) {
            AccountState accountState = event.getResults();
            // The cast truncates the rating, so 7.5 is shown as 7.
            getView().setRating((int) accountState.getRatingValue());
            getView().setFavourite(accountState.isFavorite());
            getView().setInWatchList(accountState.isWatchlist());
            getView().updateRatingViews();
        } else {
            getView().showAccountStatesError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCompleted(PostEvent event) {

    }

    /**
     * The view is updated before the request is sent, so the new rating shows without waiting for
     * the repository.
     */
    @Subscribe
    public void onRatingSubmitted(RatingEvent ratingEvent) {
        getView().saveRating((int) ratingEvent.getRating());
        getView().updateRatingViews();
        submitRating(ratingEvent.getId(), ratingEvent.getMediaType(), ratingEvent.getRating());
    }
}
