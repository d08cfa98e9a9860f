/*
 * Operations a presenter drives on the account screen: opening media or searches, switching
 * category, starting or reporting sign-in and sign-out, and reading or clearing the search state.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public interface AccountView extends MvpView {
    void showMedia(Summary summary);

    void openSearchResults(String query);

    void showSignedIn(String username, String avatar);

    void selectCategory(int category);

    void startSignIn(String url);

    boolean clearSearch();

    boolean isSearchActive();

    void onLoginFailed();

    void onLoggedOut();

    void resetAccountHeader();

    void showSignedOutState();

    void showSignedInState();
}
