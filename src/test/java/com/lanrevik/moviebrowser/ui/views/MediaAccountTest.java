/*
 * Drives MediaActivity's details page for one movie while checking the stub server's account state
 * over direct HTTP calls, so each assertion compares what the page shows with what the server
 * holds. signIn gets, approves and exchanges a request token and stores the session and account in
 * the app's preferences before the activity opens. open builds the activity from a Summary and
 * waits until the page has its media and toolbar menu. Helpers read the favourite and watchlist
 * items and the personal rating text, while tap and dialog drive the page's buttons and rating
 * dialog.
 */
package com.lanrevik.moviebrowser.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.response.AccountDetails;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Account actions on a movie's details page against the stand-in (issue 14). */
public class MediaAccountTest extends StubbedApp {
    /**
     * Set by signIn and used by the later direct calls; it stays null in tests that never sign in.
     */
    private String session;
    /**
     * Rebound by each open, so a test that opens twice destroys the previous activity first.
     */
    private ActivityController<MediaActivity> controller;
    private MediaActivity activity;

    /** Calls the stand-in's API (not through the app) and returns the reply's JSON. */
    private JsonObject api(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path
                + (path.contains("?") ? "&" : "?") + "api_key=k").openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above are read from the error stream, because getInputStream throws for
        // them; in both cases the body must parse as a JSON object.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes next return the whole stream as one token.
        return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    private AuthPreferences preferences() {
        return new AuthPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.application));
    }

    /** A session approved on the stand-in and its account, stored where the app keeps them. */
    private void signIn() throws Exception {
        String token = api("GET", "authentication/token/new", null).get("request_token").getAsString();
        // Opening the allow URL approves the token as a user on the website would, before
        // session/new is asked for a session_id.
        new URL(server.webBase() + "authenticate/" + token + "/allow").openStream().close();
        session = api("GET", "authentication/session/new?request_token=" + token, null)
                .get("session_id").getAsString();
        // Saving both here lets the activity opened next start signed in without going through the
        // sign-in screens.
        preferences().saveSessionId(session);
        preferences().saveAccount(new Gson().fromJson(api("GET", "account?session_id=" + session, null),
                AccountDetails.class));
    }

    private JsonObject states() throws Exception {
        return api("GET", "movie/1001/account_states?session_id=" + session, null);
    }

    private String rated() throws Exception {
        return states().get("rated").toString();
    }

    private BaseMediaFragment open() throws Exception {
        Summary summary = new Summary();
        summary.setId(1001);
        summary.setMediaType(0);
        Intent intent = new Intent(RuntimeEnvironment.application, MediaActivity.class).putExtra("SUMMARY", summary);
        controller = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        activity = controller.get();
        // The details page is found by type among the activity's fragments; the wait holds until
        // its media is loaded and the toolbar menu has the watchlist item, since the menu checks
        // need both.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMediaFragment) {
                final BaseMediaFragment page = (BaseMediaFragment) f;
                waitFor(() -> page.media != null && menu().findItem(R.id.add_to_watch) != null);
                return page;
            }
        }
        // Reached when no fragment is a BaseMediaFragment.
        throw new AssertionError("no details page");
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private boolean shown(int item) {
        return menu().findItem(item).isVisible();
    }

    private void pick(int item) throws Exception {
        // Asserting visibility first keeps the test from triggering an item a user could not see.
        assertTrue(shown(item));
        menu().performIdentifierAction(item, 0);
    }

    private String personalRating(BaseMediaFragment page) {
        View submitted = page.getView().findViewById(R.id.detail_personal_rating_submitted);
        // Returns the rating text only while the submitted view is VISIBLE, so null means no
        // personal rating is shown.
        return submitted.getVisibility() == View.VISIBLE
                ? ((TextView) page.getView().findViewById(R.id.detail_personal_rating)).getText().toString() : null;
    }

    /** Clicks a page button, then lets a second pass as a user would before the next click. */
    private static void tap(BaseMediaFragment page, int button) {
        page.getView().findViewById(button).performClick();
        // The idle time also runs the posted task that re-enables ButterKnife's debounced clicks,
        // so the next click is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the rating dialog through the given button; returns the dialog's view. */
    private View dialog(BaseMediaFragment page, int button) throws Exception {
        tap(page, button);
        // Both the tagged fragment and its view are awaited, because the tag lookup can succeed
        // before the view exists.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("rateDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("rateDialog").getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("rateDialog").getView();
    }

    private static void submit(View dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.dialog_ratingBar)).setRating(stars);
        dialog.findViewById(R.id.submit_dialog_button).performClick();
    }

    @Test
    public void openingShowsTheServersStates() throws Exception {
        signIn();
        // The states are set directly on the server before opening, so the page must show what it
        // reads rather than anything it did itself.
        api("POST", "movie/1001/rating?session_id=" + session, "{\"value\":7}");
        api("POST", "account/5001/favorite?session_id=" + session,
                "{\"media_type\":\"movie\",\"media_id\":1001,\"favorite\":true}");
        api("POST", "account/5001/watchlist?session_id=" + session,
                "{\"media_type\":\"movie\",\"media_id\":1001,\"watchlist\":true}");
        final BaseMediaFragment page = open();
        waitFor(() -> "Your rating: 7/10".equals(personalRating(page))
                && shown(R.id.remove_from_fav) && shown(R.id.remove_from_watch));
        controller.pause().stop().destroy();

        // Changed on the website meanwhile: the next opening shows that and pushes nothing back.
        api("DELETE", "movie/1001/rating?session_id=" + session, null);
        api("POST", "account/5001/favorite?session_id=" + session,
                "{\"media_type\":\"movie\",\"media_id\":1001,\"favorite\":false}");
        final BaseMediaFragment again = open();
        waitFor(() -> personalRating(again) == null
                && shown(R.id.add_to_fav) && shown(R.id.remove_from_watch));
        // Reads the server directly to prove the reopened page pushed nothing back: rated is still
        // false and favourite still off.
        JsonObject states = states();
        assertEquals("false", states.get("rated").toString());
        assertFalse(states.get("favorite").getAsBoolean());
    }

    @Test
    public void ratingRemovingAndChangingReachTheServer() throws Exception {
        signIn();
        final BaseMediaFragment page = open();
        View dialog = dialog(page, R.id.rate_button);
        // A freshly opened dialog has submit disabled.
        assertFalse(dialog.findViewById(R.id.submit_dialog_button).isEnabled());
        submit(dialog, 4);
        // 4 stars reach the server as 4.0 and show as 4/10, so the bar's value is sent and shown
        // unscaled.
        waitFor(() -> "{\"value\":4.0}".equals(rated()) && "Your rating: 4/10".equals(personalRating(page)));

        dialog = dialog(page, R.id.edit_rating_button);
        // The edit dialog starts from the current rating, 4.
        assertEquals(4f, ((RatingBar) dialog.findViewById(R.id.dialog_ratingBar)).getRating(), 0);
        submit(dialog, 9);
        waitFor(() -> "{\"value\":9.0}".equals(rated()) && "Your rating: 9/10".equals(personalRating(page)));

        tap(page, R.id.remove_rating_button);
        // After removal, the server reports rated as false and the personal rating is hidden.
        waitFor(() -> "false".equals(rated()) && personalRating(page) == null);

    }

    @Test
    public void watchListAndFavouritesReachTheServer() throws Exception {
        signIn();
        open();
        pick(R.id.add_to_fav);
        // Each toggle waits until both the server state and the swapped menu item agree.
        waitFor(() -> states().get("favorite").getAsBoolean() && shown(R.id.remove_from_fav));
        pick(R.id.remove_from_fav);
        waitFor(() -> !states().get("favorite").getAsBoolean() && shown(R.id.add_to_fav));
        pick(R.id.add_to_watch);
        waitFor(() -> states().get("watchlist").getAsBoolean() && shown(R.id.remove_from_watch));
        pick(R.id.remove_from_watch);
        waitFor(() -> !states().get("watchlist").getAsBoolean() && shown(R.id.add_to_watch));
    }

    @Test
    public void aRemovalMadeSignedOutReachesTheServerAtTheNextOpening() throws Exception {
        signIn();
        api("POST", "account/5001/watchlist?session_id=" + session,
                "{\"media_type\":\"movie\",\"media_id\":1001,\"watchlist\":true}");
        open();
        waitFor(() -> shown(R.id.remove_from_watch));
        controller.pause().stop().destroy();

        // The account is kept aside so it can be restored later; clearing the preferences signs
        // the app out without telling the server.
        AccountDetails account = preferences().getAccount();
        preferences().clear();
        open();
        // Signed out, the page still shows the movie as on the watchlist, and the removal made
        // here changes only the app's side for now.
        pick(R.id.remove_from_watch);
        waitFor(() -> shown(R.id.add_to_watch));
        controller.pause().stop().destroy();

        preferences().saveSessionId(session);
        preferences().saveAccount(account);
        open();
        // Only this signed-in opening sends the pending removal, after which the server reports
        // the movie off the watchlist.
        waitFor(() -> !states().get("watchlist").getAsBoolean());
        assertTrue(shown(R.id.add_to_watch));
    }

    @Test
    public void signedOutShowsNoRatingOrFavourites() throws Exception {
        BaseMediaFragment page = open();
        // Signed out, the personal rating container is GONE and neither favourite item is visible,
        // yet the watchlist can still be toggled.
        assertEquals(View.GONE, page.getView().findViewById(R.id.detail_personal_rating_container).getVisibility());
        assertFalse(shown(R.id.add_to_fav) || shown(R.id.remove_from_fav));
        pick(R.id.add_to_watch);
        waitFor(() -> shown(R.id.remove_from_watch));
    }
}
