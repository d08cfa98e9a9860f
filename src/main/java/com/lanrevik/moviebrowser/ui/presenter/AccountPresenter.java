/*
 * Drives the sign-in flow and the account header for an AccountView, keeping session state in
 * AuthPreferences and reacting to events from the EventBus. login asks the repository to sign in.
 * handleSignIn then receives either a request token, which is saved and opened as an authorization
 * URL, or a session id, which is saved and used to load account details. createSession trades the
 * saved request token for a session. handleAccount caches and shows the loaded details,
 * refreshAccount reuses that cache when it holds a username, and the navigation, search and
 * section handlers forward to the view depending on whether search is active.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import android.text.TextUtils;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.events.AccountDetailsEvent;
import com.lanrevik.moviebrowser.model.events.SearchInitiatedEvent;
import com.lanrevik.moviebrowser.model.events.SectionClickedEvent;
import com.lanrevik.moviebrowser.model.events.SignInEvent;
import com.lanrevik.moviebrowser.model.response.AccountDetails;
import com.lanrevik.moviebrowser.model.response.SessionResponse;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.ui.views.contract.AccountView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountPresenter extends EventBusPresenter<AccountView> {
    private AuthPreferences session;

    public AccountPresenter(EventBus eventBus, MovieRepository dataManager, AuthPreferences session) {
        // No mapper is passed, since AccountDetails are shown directly.
        super(eventBus, dataManager, null);
        this.session = session;
    }

    private void showAccount(AccountDetails accountDetails) {
        getView().showSignedIn(accountDetails.getUsername(), accountDetails.getAvatarHash());
    }

    public void login() {
        dataManager.signIn();
    }

    public void refreshAccount() {

        // Without a stored session id, the view is left unchanged.
        if (session.hasSessionId()) {
            getView().showSignedInState();
            AccountDetails account = session.getAccount();
            // An empty cached username means no details were saved yet, so the header is cleared
            // and the details are fetched; handleAccount shows them when they arrive.
            if (!TextUtils.isEmpty(account.getUsername())) {
                showAccount(account);
            } else {
                getView().resetAccountHeader();
                dataManager.loadAccountDetails(session.getSessionId());
            }
        }
    }

    public void createSession() {
        dataManager.createSession(session.getRequestToken());
    }

    /**
     * Stored session data is cleared before the view is updated, so a later refreshAccount finds
     * no session.
     */
    public void logout() {
        session.clear();
        getView().showSignedOutState();
        getView().resetAccountHeader();
        getView().onLoggedOut();
    }

    @Subscribe
    public void handleAccount(AccountDetailsEvent event) {
        // An error code of 0 means success; any other code is reported to the view as a login
        // failure, without the code itself.
        if (event.getError() == 0) {
            AccountDetails accountDetails = event.getResults();
            session.saveAccount(accountDetails);
            showAccount(accountDetails);
        } else {
            getView().onLoginFailed();
        }
    }

    @Subscribe
    public void handleNavigation(Summary summary) {
        // Summary clicks open media only while search is inactive.
        if (!getView().isSearchActive()) {
            getView().showMedia(summary);
        }
    }

    @Subscribe
    public void handleSearchInitiated(SearchInitiatedEvent searchInitiatedEvent) {
        // This is the opposite guard to handleNavigation: a search query is acted on only while
        // search is active.
        if (getView().isSearchActive()) {
            getView().openSearchResults(searchInitiatedEvent.getSearchQuery());
        }
    }

    @Subscribe
    public void handleSignIn(SignInEvent event) {
        // A failed reply carries the error body, not a session, and ends the sign-in.
        SessionResponse sessionResponse = event.getError() == 0 ? event.getResults() : null;
        if (sessionResponse != null && sessionResponse.isSuccess()) {
            // A successful reply without a session id is the first step; the user must authorize
            // the token at the returned URL before createSession can run.
            if (TextUtils.isEmpty(sessionResponse.getSessionId())) {
                String requestToken = sessionResponse.getRequestToken();
                session.saveRequestToken(requestToken);
                getView().startSignIn(Navigator.authorizationUrl(requestToken));
            } else {
                String sessionId = sessionResponse.getSessionId();
                // The request token is spent once a session exists, so it is cleared before the
                // session id is saved.
                session.clearRequestToken();
                session.saveSessionId(sessionId);
                dataManager.loadAccountDetails(sessionId);
                getView().showSignedInState();
            }
        } else {
            getView().onLoginFailed();
        }
    }

    @Subscribe
    public void processSectionChange(SectionClickedEvent sectionChanged) {
        if (!getView().isSearchActive()) {
            getView().selectCategory(sectionChanged.getActionType());
        }
    }

}
