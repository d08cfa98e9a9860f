/*
 * Drives MainActivity's sign-in flow end to end against the stub server. Choosing login in the
 * drawer opens WebActivity on the server's approval page. The test then approves the request token
 * over HTTP, or skips approval, and resumes the activity so the app finishes or fails the sign-in.
 * Helpers read the drawer menu and the navigation header, so each check reflects what the user
 * sees; signedInDrawer also asserts that the four account items agree with each other. The first
 * test checks that the signed-in state carries into a newly built activity and that logout clears
 * it for later activities too.
 */
package com.lanrevik.moviebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevik.moviebrowser.ui.views.WebActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sign-in through the website, the account header and page, restart and logout (issue 13). */
public class SignInTest extends StubbedApp {

    private static Menu drawer(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    private static View header(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
    }

    /**
     * Reads the sign-in state from the logout item and asserts that favourites and account follow
     * it while login shows the opposite, so a half-updated drawer fails here instead of passing as
     * either state.
     */
    private static boolean signedInDrawer(MainActivity activity) {
        Menu menu = drawer(activity);
        boolean in = menu.findItem(R.id.logout_menu).isVisible();
        assertEquals(in, menu.findItem(R.id.fav_list).isVisible());
        assertEquals(in, menu.findItem(R.id.account_menu).isVisible());
        assertEquals(!in, menu.findItem(R.id.account_login).isVisible());
        return in;
    }

    private static String username(MainActivity activity) {
        TextView name = (TextView) header(activity).findViewById(R.id.username);
        // Returns null whenever the name view is not VISIBLE, so signed-out reads as null even if
        // old text remains in the hidden view.
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : null;
    }

    /** Picks login in the drawer; returns the request token of the approval page it opens. */
    private static String login(final MainActivity activity) throws Exception {
        activity.onNavigationItemSelected(drawer(activity).findItem(R.id.account_login));
        final Intent[] page = new Intent[1];
        // The approval page may be started after the selection returns, so the main looper is run
        // until a started intent appears; the one-element array lets the lambda store it.
        waitFor(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), page[0].getComponent().getClassName());
        String url = page[0].getParcelableExtra("URI").toString();
        String prefix = server.webBase() + "authenticate/";
        assertTrue(url, url.startsWith(prefix));
        // Everything after the authenticate/ prefix is the request token; for example, base +
        // authenticate/abc yields abc, which callers append /allow to.
        return url.substring(prefix.length());
    }

    @Test
    public void approvedSignInShowsAccountSurvivesRestartAndLogsOut() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        assertFalse(signedInDrawer(activity));
        String token = login(activity);
        // Approves the token with a direct HTTP call, as a user approving it in the browser would.
        HttpURLConnection allow = (HttpURLConnection) new URL(server.webBase() + "authenticate/" + token + "/allow").openConnection();
        assertEquals(200, allow.getResponseCode());
        // Pausing and resuming acts as the return from the browser; the sign-in is expected to
        // complete only after this resume.
        controller.pause().resume();
        waitFor(() -> "standin_viewer".equals(username(activity)));
        assertTrue(signedInDrawer(activity));
        final ImageView avatar = (ImageView) header(activity).findViewById(R.id.account_avatar);
        // The avatar arrives separately from the name, so the test waits until the header holds a
        // decoded bitmap 16 pixels wide.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16);
        controller.pause().stop().destroy();

        // A fresh activity must read the stored session and account during setup, so the name is
        // asserted at once with no waiting.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity restarted = again.get();
        assertEquals("standin_viewer", username(restarted));
        assertTrue(signedInDrawer(restarted));

        restarted.onNavigationItemSelected(drawer(restarted).findItem(R.id.account_menu));
        Intent page = shadowOf(restarted).getNextStartedActivity();
        // Robolectric does not launch the started intent, so WebActivity is built from it by hand
        // to check that its WebView loads the account's page under u/.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(server.webBase() + "u/standin_viewer",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        restarted.onNavigationItemSelected(drawer(restarted).findItem(R.id.logout_menu));
        assertFalse(signedInDrawer(restarted));
        assertEquals(null, username(restarted));
        // The drawer and header are asserted right after logout, but the confirmation text is
        // awaited in the decor view.
        waitFor(() -> texts(restarted.getWindow().getDecorView()).contains("Successfully logged out"));
        again.pause().stop().destroy();

        // A new activity after logout proves the cleared state was stored, not just removed from
        // the open screen.
        MainActivity afterLogout = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(signedInDrawer(afterLogout));
    }

    @Test
    public void returningWithoutApprovalFails() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The approval page is opened but never approved, so the resume leads to the log_in_failed
        // toast and the drawer stays signed out.
        login(activity);
        controller.pause().resume();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.log_in_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(signedInDrawer(activity));
        assertEquals(null, username(activity));
    }
}
