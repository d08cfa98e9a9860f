package com.lanrevik.moviebrowser.model;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrevik.moviebrowser.model.response.AccountDetails;

/**
 * Keeps the sign-in state (request token, session id and the account) in the SharedPreferences it
 * is given; the account is stored as its JSON.
 */
public class AuthPreferences {

    /**
     * These names are what is stored on the device, so renaming one loses values saved under the
     * old name.
     */
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_REQUEST_TOKEN = "request_token";
    private static final String KEY_ACCOUNT = "account";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AuthPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Checks only that the key is present; the request token and account are not looked at.
     */
    public boolean hasSessionId() {
        return preferences.contains(KEY_SESSION_ID);
    }

    public String getSessionId() {
        return preferences.getString(KEY_SESSION_ID, null);
    }

    public void saveSessionId(String sessionId) {
        // apply() makes the value visible to getSessionId at once and writes it to disk later.
        preferences.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    public String getRequestToken() {
        return preferences.getString(KEY_REQUEST_TOKEN, null);
    }

    public void saveRequestToken(String requestToken) {
        preferences.edit().putString(KEY_REQUEST_TOKEN, requestToken).apply();
    }

    public void clearRequestToken() {
        preferences.edit().remove(KEY_REQUEST_TOKEN).apply();
    }

    /**
     * Never null: with no saved account it returns an empty one, whose username is null.
     */
    public AccountDetails getAccount() {
        // With no saved account, the "{}" default also gives id 0 and a null avatar hash.
        return gson.fromJson(preferences.getString(KEY_ACCOUNT, "{}"), AccountDetails.class);
    }

    public void saveAccount(AccountDetails account) {
        preferences.edit().putString(KEY_ACCOUNT, gson.toJson(account)).apply();
    }

    /**
     * Forgets the session, the request token and the account.
     */
    public void clear() {
        // All three removals go through one editor, so they are applied together.
        preferences.edit()
                .remove(KEY_SESSION_ID)
                .remove(KEY_REQUEST_TOKEN)
                .remove(KEY_ACCOUNT)
                .apply();
    }
}
