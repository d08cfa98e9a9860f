/*
 * Robolectric tests that drive MainActivity against the app's test server and compare what the
 * screen shows with what that server returns. results fetches a list's first page directly, so
 * expectations come from the same data the app loads; assertList and assertHome then wait until
 * main_container holds the right fragment and check the toolbar title and checked drawer entry.
 * find walks the view tree for a text, and drawerEntry returns that text's parent row for
 * clicking. Native graphics mode is set so decoded bitmaps carry real pixels to compare.
 */
package com.lanrevik.moviebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevik.moviebrowser.ui.adapters.SummaryAdapter;
import com.lanrevik.moviebrowser.ui.views.CategoryFragment;
import com.lanrevik.moviebrowser.ui.views.CategoryListFragment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moviedb.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** App start, the home screen and the category lists (issues 5 and 6). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest extends StubbedApp {

    /**
     * Category order shared by the three arrays: index n names the API list, its toolbar title and
     * its drawer item.
     */
    private static final String[] LISTS = {"movie/now_playing", "movie/upcoming", "tv/top_rated", "tv/popular"};
    private static final String[] NAMES = {"Now Playing", "Coming Soon", "Top Rated", "Popular"};
    private static final int[] ENTRIES = {R.id.current_releases_menu, R.id.coming_soon_menu,
            R.id.top_rated_menu, R.id.popular_menu};

    @Test
    public void launcherShowsTheFourSectionsAndTheSignedOutDrawer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent checks that the manifest's launch activity is
        // MainActivity, rather than assuming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof MainActivity);

        // Each strip ends with the backdrops of the last list loaded for it (top rated and popular: TV).
        int[] strips = {R.id.section_now_playing_images, R.id.section_upcoming_images,
                R.id.section_top_rated_images, R.id.section_popular_images};
        // Expected pixels: for each of the four lists in order, the top-left pixel of the first
        // five titles' backdrops, twenty values in total.
        List<Integer> expected = new ArrayList<>();
        for (String list : LISTS) {
            for (JsonElement title : results(list).subList(0, 5)) {
                String path = title.getAsJsonObject().get("backdrop_path").getAsString();
                // w780 is the size ImageLoader requests for backdrops, so these are the same image
                // files the app shows.
                try (InputStream in = new URL(server.imageBase() + "w780" + path).openStream()) {
                    expected.add(BitmapFactory.decodeStream(in).getPixel(0, 0));
                }
            }
        }
        // The check goes through waitFor because Picasso delivers pictures asynchronously; an
        // ImageView still without a bitmap contributes 0, which fails the comparison.
        waitFor(() -> {
            List<Integer> shown = new ArrayList<>();
            for (int strip : strips) {
                for (int i = 0; i < 5; i++) {
                    // Child i of each strip is taken to be an ImageView, and the strip order must
                    // match LISTS.
                    Object picture = ((ImageView) ((ViewGroup) activity.findViewById(strip)).getChildAt(i)).getDrawable();
                    shown.add(picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(0, 0) : 0);
                }
            }
            return shown.equals(expected);
        });
        assertEquals("Movie Browser", ((MainActivity) activity).getSupportActionBar().getTitle());

        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        List<String> entries = new ArrayList<>();
        // Only visible items are collected, so the expected list also checks which entries are
        // hidden while signed out.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                entries.add(menu.getItem(i).getTitle().toString());
            }
        }
        assertEquals(Arrays.asList("Home", "Now Playing", "Coming Soon", "Top Rated", "Popular",
                "Watchlist", "Log in", "About"), entries);
        assertTrue(menu.findItem(R.id.home).isChecked());
        assertEquals("Not signed in", ((MainActivity) activity).usernameTitle.getText().toString());
    }

    @Test
    public void sectionsAndDrawerEntriesOpenTheirListsAndHomeAndBackReturn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] sections = {R.id.section_now_playing, R.id.section_upcoming, R.id.section_top_rated,
                R.id.section_popular};
        // Each home section opens its list, and Back must bring the home fragment back every time.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(sections[i]).performClick();
            assertList(activity, i);
            activity.onBackPressed();
            assertHome(activity);
        }

        // Categories picked in a row stack one list only: one Back returns home.
        for (int i = 0; i < 4; i++) {
            drawerEntry(activity, NAMES[i]).performClick();
            assertList(activity, i);
        }
        activity.onBackPressed();
        assertHome(activity);

        drawerEntry(activity, "Popular").performClick();
        assertList(activity, 3);
        // The Home entry also leaves a list, without using Back.
        drawerEntry(activity, "Home").performClick();
        assertHome(activity);

        // Back closes an open drawer first (drawing runs the drawer's slide).
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        View decor = activity.getWindow().getDecorView();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The drawer toggle is found as an ImageButton child of the toolbar and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> {
            decor.draw(canvas);
            return activity.mDrawerLayout.isDrawerOpen(activity.mNavigationView);
        });
        activity.onBackPressed();
        waitFor(() -> {
            decor.draw(canvas);
            return !activity.mDrawerLayout.isDrawerVisible(activity.mNavigationView);
        });
        // Back only closed the drawer: the activity must not be finishing and home stays shown.
        assertFalse(activity.isFinishing());
        assertHome(activity);
    }

    @Test
    public void failedLoadOffersRetryAndRefreshReloads() throws Exception {
        // Binding port 0 picks a free loopback port, and closing the socket leaves it unused, so
        // the API base points at a port where requests fail until a server takes it.
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("moviebrowser.api.base", "http://127.0.0.1:" + port + "/3/");
        StubServer late = null;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Coming Soon is index 1 in LISTS, matching assertList(activity, 1) below.
            drawerEntry(activity, "Coming Soon").performClick();
            View decor = activity.getWindow().getDecorView();
            waitFor(() -> find(decor, "Retry") != null);
            assertTrue(texts(decor).contains("Could not load data"));

            // Starting a server on that same port lets the retried request succeed.
            late = StubServer.start(port);
            find(decor, "Retry").performClick();
            assertList(activity, 1);

            Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            RecyclerView grid = (RecyclerView) list.getView().findViewById(R.id.section_list);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getView().findViewById(R.id.content_view);
            // The first cell is kept so it can still be tapped after clear empties the adapter.
            View cell = grid.getChildAt(0);
            ((SummaryAdapter) grid.getAdapter()).clear();
            // A tap on a cell that is being removed opens nothing.
            cell.findViewById(R.id.summary_frame_layout).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            waitFor(() -> grid.getChildCount() == 0);
            // Setting refreshing by hand and calling onRefresh directly mimics a swipe; the list
            // must reload and the spinner must then stop.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
            assertList(activity, 1);
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            // Runs even when an assertion fails, so pointAppHere is called after the property
            // change and the late server is stopped if it was started.
            server.pointAppHere();
            if (late != null) {
                late.stop();
            }
        }
    }

    /** Waits until main_container holds category n's list showing the stand-in's first titles. */
    private static void assertList(MainActivity activity, int n) throws Exception {
        // Each expected title uses title when present, otherwise name, so movie and TV lists are
        // compared alike.
        List<String> titles = new ArrayList<>();
        for (JsonElement title : results(LISTS[n])) {
            JsonObject o = title.getAsJsonObject();
            titles.add(o.has("title") ? o.get("title").getAsString() : o.get("name").getAsString());
        }
        waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (!(shown instanceof CategoryListFragment) || shown.getView() == null) {
                return false;
            }
            RecyclerView grid = (RecyclerView) shown.getView().findViewById(R.id.section_list);
            List<String> cells = new ArrayList<>();
            // Each cell's title is read from its summary_title_on_error text.
            for (int i = 0; i < grid.getChildCount(); i++) {
                cells.add(((TextView) grid.getChildAt(i).findViewById(R.id.summary_title_on_error)).getText().toString());
            }
            // Only laid-out cells exist, so the check is a prefix match: 6 cells shown must equal
            // the first 6 titles, and an empty grid fails the check.
            return !cells.isEmpty() && cells.size() <= titles.size()
                    && cells.equals(titles.subList(0, cells.size()));
        });
        assertEquals(NAMES[n], activity.getSupportActionBar().getTitle());
        assertTrue(activity.mNavigationView.getMenu().findItem(ENTRIES[n]).isChecked());
    }

    private static void assertHome(MainActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof CategoryFragment);
        assertEquals("Movie Browser", activity.getSupportActionBar().getTitle());
        assertTrue(activity.mNavigationView.getMenu().findItem(R.id.home).isChecked());
    }

    /** The drawer's entry with that title, as the user taps it. */
    private static View drawerEntry(MainActivity activity, String title) {
        // Returns the text view's parent, the row that is clicked; a missing title makes find
        // return null and this throws NullPointerException.
        return (View) find(activity.mNavigationView, title).getParent();
    }

    /**
     * Depth-first search in child order; the first TextView whose whole text equals the string
     * wins, else null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<JsonElement> results(String list) throws Exception {
        // Reads page 1 of the list straight from the server's API base and returns its results
        // array in order.
        try (InputStream in = new URL(server.apiBase() + list + "?api_key=k&page=1").openStream()) {
            List<JsonElement> out = new ArrayList<>();
            new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject()
                    .getAsJsonArray("results").forEach(out::add);
            return out;
        }
    }
}
