/*
 * Tests the watch list and the favourites kept by the app's content provider at
 * MediaContract.MEDIA_URI. Titles get there either through insert, which writes straight through
 * the ContentResolver, or through addFromDetails, which drives the details page's toolbar menu.
 * column then reads single flags such as added_to_watch, media_watched and marked_delete back as
 * strings. Selection mode is opened from a list's toolbar menu, and the support ActionMode is then
 * read by reflection to save it or to finish it without saving. Removals go through a snackbar:
 * clicking its action resets marked_delete, while leaving it alone lets the removal take effect.
 */
package com.lanrevik.moviebrowser.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanrevik.moviebrowser.MainActivity;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.database.MediaContract;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The watch list and the favourites kept in the app's own database (issue 15, J30 to J33). */
public class SavedListsTest extends StubbedApp {

    /** The column of the title's row, or null when the title has no row. */
    private static String column(int mediaId, String name) {
        // The row is selected by media_id. The cursor is closed by try-with-resources.
        try (Cursor c = RuntimeEnvironment.application.getContentResolver().query(MediaContract.MEDIA_URI,
                null, "media_id=?", new String[] {String.valueOf(mediaId)}, null)) {
            // getString returns integer flags as text, so the tests compare against "0" and "1". A
            // missing row gives null, and "0".equals(null) is false.
            return c.moveToFirst() ? c.getString(c.getColumnIndex(name)) : null;
        }
    }

    /** Stores a title on one list through the provider, as the details page's menu does. */
    private static Uri insert(int mediaId, String title, int type, String list) {
        ContentValues values = new ContentValues();
        values.put("media_id", mediaId);
        values.put("media_title", title);
        values.put("media_type", type);
        // Only the named list flag is set to 1. The returned Uri is the new row's own address,
        // which the per-title test queries and updates.
        values.put(list, 1);
        return RuntimeEnvironment.application.getContentResolver().insert(MediaContract.MEDIA_URI, values);
    }

    private static Menu menu(AppCompatActivity activity, int toolbar) {
        return ((Toolbar) activity.findViewById(toolbar)).getMenu();
    }

    /** Opens the title's details page, picks `add` in its menu, then `go`; returns what `go` started. */
    private static Intent addFromDetails(int id, int type, String title, int add, int go) throws Exception {
        Summary summary = new Summary();
        summary.setId(id);
        summary.setMediaType(type);
        summary.setSummaryTitle(title);
        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class,
                new Intent(RuntimeEnvironment.application, MediaActivity.class).putExtra("SUMMARY", summary)).setup();
        MediaActivity activity = controller.get();
        // notStored is a private field of BaseMediaFragment, read by reflection. The menu is only
        // used once it is true and the add item is visible.
        Field notStored = BaseMediaFragment.class.getDeclaredField("notStored");
        notStored.setAccessible(true);
        // Every BaseMediaFragment in the manager gets the add and then the go action. If there is
        // none, nothing is clicked and the returned intent comes from whatever else was started.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMediaFragment) {
                Menu menu = menu(activity, R.id.toolbar);
                // The local row has been looked for, and the media is shown.
                waitFor(() -> notStored.getBoolean(f) && menu.findItem(add) != null && menu.findItem(add).isVisible());
                // The add action runs before the go action, so the list opened by go already holds
                // the title.
                menu.performIdentifierAction(add, 0);
                menu.performIdentifierAction(go, 0);
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The details activity is torn down before returning, so later tests of the list screens
        // start without it.
        controller.pause().stop().destroy();
        return next;
    }

    /** The row views of the list, once they show `count` titles. */
    private static RecyclerView rows(AppCompatActivity activity, int list, int count) throws Exception {
        RecyclerView view = (RecyclerView) activity.findViewById(list);
        // Both the adapter count and the laid-out child count must match, so every row view exists
        // before row searches them.
        waitFor(() -> view.getAdapter().getItemCount() == count && view.getChildCount() == count);
        return view;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.watch_list_title);
            if (title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the texts shown, to show which titles were present.
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    /** Taps the title; returns the Summary handed to the details page it starts. */
    private static Summary open(AppCompatActivity activity, RecyclerView list, String title) throws Exception {
        row(list, title).findViewById(R.id.watch_list_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), intent.getComponent().getClassName());
        // The main looper is idled after the tap so that work posted by the click runs before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
        return intent.getParcelableExtra("SUMMARY");
    }

    /** Starts the selection mode through the menu, checks the titles and saves it. */
    private static void select(AppCompatActivity activity, Menu menu, int action, RecyclerView list, String... titles)
            throws Exception {
        startAndTick(menu, action, list, titles);
        // The item with id 1 in the action mode's menu is the save action that commits the ticked
        // titles.
        actionMode(activity).getMenu().performIdentifierAction(1, 0);
    }

    /** Starts the selection mode through the menu and checks the titles. */
    private static void startAndTick(Menu menu, int action, RecyclerView list, String... titles) {
        menu.performIdentifierAction(action, 0);
        // Each idle lets the selection mode and each checkbox change settle before the next row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (String title : titles) {
            row(list, title).findViewById(R.id.watch_list_checkbox).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActionMode actionMode(AppCompatActivity activity) throws Exception {
        Field field = null;
        // The support delegate's runtime class may inherit mActionMode, so the loop climbs
        // superclasses until one declares it.
        for (Class<?> c = activity.getDelegate().getClass(); field == null; c = c.getSuperclass()) {
            field = Arrays.stream(c.getDeclaredFields()).filter(f -> f.getName().equals("mActionMode")).findFirst().orElse(null);
        }
        field.setAccessible(true);
        return (ActionMode) field.get(activity.getDelegate());
    }

    /** Ticks the title, then twice dismisses the selection without saving and starts it again. */
    private static CheckBox tickDismissAndSelectAgain(AppCompatActivity activity, Menu menu, int action,
            RecyclerView list, String title) throws Exception {
        startAndTick(menu, action, list, title);
        // Two rounds of finishing without saving and starting again check that a tick does not
        // come back after more than one dismissal.
        for (int round = 0; round < 2; round++) {
            // finish() ends the mode without the save item, so the ticks are discarded.
            actionMode(activity).finish();
            shadowOf(Looper.getMainLooper()).idle();
            menu.performIdentifierAction(action, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (CheckBox) row(list, title).findViewById(R.id.watch_list_checkbox);
    }

    private static View snackbarAction(AppCompatActivity activity) throws Exception {
        // The action view can exist before the snackbar is shown, so both checks are needed before
        // it is clicked or left alone.
        waitFor(() -> activity.findViewById(R.id.snackbar_action) != null
                && activity.findViewById(R.id.snackbar_action).isShown());
        return activity.findViewById(R.id.snackbar_action);
    }

    /** Picks the entry in the home screen's drawer; returns the class of the activity it starts. */
    private static String fromDrawer(int item) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The drawer entry must be visible. For favourites, that is asserted only after a session
        // id has been stored.
        MenuItem entry = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().findItem(item);
        assertTrue(entry.isVisible());
        // The selection handler is called directly, not by opening the drawer and tapping it.
        main.onNavigationItemSelected(entry);
        Intent next = shadowOf(main).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next.getComponent().getClassName();
    }

    @Test
    public void movieAndShowAddedFromTheirPagesAreListedAndOpenAsThemselves() throws Exception {
        Intent go = addFromDetails(1001, 0, "Starwell", R.id.add_to_watch, R.id.navigate_to_watch_list);
        assertEquals(WatchListActivity.class.getName(), go.getComponent().getClassName());
        addFromDetails(2001, 1, "Starhaven Station", R.id.add_to_watch, R.id.navigate_to_watch_list);
        // A show added from its page is stored with media_type 1.
        assertEquals("1", column(2001, "media_type"));

        assertEquals(WatchListActivity.class.getName(), fromDrawer(R.id.watch_list));

        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        RecyclerView list = rows(activity, R.id.watch_list, 2);
        // Tapping a row hands the details page the stored id and type, so the show opens as a show
        // and the movie as a movie.
        Summary show = open(activity, list, "Starhaven Station");
        assertEquals(2001, show.getId());
        assertEquals(1, show.getMediaType());
        Summary movie = open(activity, list, "Starwell");
        assertEquals(1001, movie.getId());
        assertEquals(0, movie.getMediaType());
    }

    @Test
    public void markingWatchedAndClearingHistoryWithAndWithoutUndo() throws Exception {
        insert(1001, "Starwell", 0, "added_to_watch");
        insert(1002, "Starwell: The Second Light", 0, "added_to_watch");
        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        RecyclerView list = rows(activity, R.id.watch_list, 2);
        Menu menu = menu(activity, R.id.watch_list_toolbar);
        // With nothing yet watched, marking is enabled and clearing the history is not.
        assertTrue(menu.findItem(R.id.action_mark_as_watch).isEnabled());
        assertFalse(menu.findItem(R.id.action_clear_watch_history).isEnabled());

        // Saving the selection flags only the ticked movie as watched and as pending upload, and
        // leaves the other title's media_watched at 0.
        select(activity, menu, R.id.action_mark_as_watch, list, "Starwell");
        assertEquals("1", column(1001, "media_watched"));
        assertEquals("1", column(1001, "watch_upload_pending"));
        assertEquals("0", column(1002, "media_watched"));
        // Unwatched titles come first.
        waitFor(() -> texts(list).equals(Arrays.asList("Starwell: The Second Light", "Starwell")));
        assertTrue(menu.findItem(R.id.action_clear_watch_history).isEnabled());

        // Clearing first only sets marked_delete. The row keeps its other flags until the snackbar
        // goes away without undo.
        menu.performIdentifierAction(R.id.action_clear_watch_history, 0);
        assertEquals("1", column(1001, "marked_delete"));
        // Undo resets marked_delete and keeps the title on the list and watched.
        snackbarAction(activity).performClick();
        assertEquals("0", column(1001, "marked_delete"));
        waitFor(() -> activity.findViewById(R.id.snackbar_action) == null);
        assertEquals("1", column(1001, "added_to_watch"));
        assertEquals("1", column(1001, "media_watched"));

        menu.performIdentifierAction(R.id.action_clear_watch_history, 0);
        // This time the snackbar's action is only waited for, never clicked, so the clearing takes
        // effect.
        snackbarAction(activity);
        // The row stays in the table, since column would give null without it. Its watch and
        // watched flags and marked_delete are reset to 0, and the unwatched title is untouched.
        waitFor(() -> "0".equals(column(1001, "added_to_watch")));
        assertEquals("0", column(1001, "media_watched"));
        assertEquals("0", column(1001, "marked_delete"));
        assertEquals("1", column(1002, "added_to_watch"));
        waitFor(() -> texts(list).equals(Arrays.asList("Starwell: The Second Light")));
    }

    @Test
    public void aTitlesUriReadsAndWritesThatTitleAlone() throws Exception {
        ContentResolver provider = RuntimeEnvironment.application.getContentResolver();
        insert(1002, "Starwell: The Second Light", 0, "added_to_favourite");
        Uri starwell = insert(1001, "Starwell", 0, "added_to_watch");
        // Querying the Uri returned by insert reads back that one title.
        try (Cursor c = provider.query(starwell, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Starwell", c.getString(c.getColumnIndex("media_title")));
        }
        Uri second = MediaContract.buildMediaUri(1002);
        // The title's Uri is combined with the selection. The second title is only a favourite, so
        // added_to_watch=1 matches nothing.
        try (Cursor c = provider.query(second, null, "added_to_watch=1", null, null)) {
            assertEquals(0, c.getCount());
        }
        ContentValues rating = new ContentValues();
        rating.put("rating", 8);
        // An update through one title's Uri changes exactly one row, and the other title's rating
        // stays at "0".
        assertEquals(1, provider.update(starwell, rating, null, null));
        assertEquals("0", column(1002, "rating"));
    }

    @Test
    public void aTickDismissedWithoutSavingIsGoneWhenSelectingAgain() throws Exception {
        insert(1001, "Starwell", 0, "added_to_watch");
        insert(1002, "Starwell: The Second Light", 0, "added_to_watch");
        WatchListActivity watch = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        RecyclerView list = rows(watch, R.id.watch_list, 2);
        // The watch list is checked with the mark-as-watched mode, the favourites with the remove
        // mode.
        assertFalse(tickDismissAndSelectAgain(watch, menu(watch, R.id.watch_list_toolbar),
                R.id.action_mark_as_watch, list, "Starwell").isChecked());

        insert(2002, "The Night Desk", 1, "added_to_favourite");
        FavouriteListActivity fav = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        RecyclerView favourites = rows(fav, R.id.fav_list, 1);
        assertFalse(tickDismissAndSelectAgain(fav, menu(fav, R.id.fav_list_toolbar),
                R.id.remove_from_fav, favourites, "The Night Desk").isChecked());
    }

    @Test
    public void emptyListsShowTheirText() throws Exception {
        WatchListActivity watch = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        // With no rows, each list screen shows its empty-list text in error_view.
        waitFor(() -> texts(watch.findViewById(R.id.error_view)).contains(watch.getString(R.string.empty_watch_list)));
        FavouriteListActivity fav = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        waitFor(() -> texts(fav.findViewById(R.id.error_view)).contains(fav.getString(R.string.empty_fav_list)));
    }

    @Test
    public void favouritesShowOpenAndRemoveWithUndo() throws Exception {
        // The test gets a request token from the server's API, approves it through the web
        // address, and trades it for a session. The Scanner with delimiter "\A" reads each whole
        // response as one token.
        String token = new JsonParser().parse(new Scanner(new URL(server.apiBase() + "authentication/token/new?api_key=k")
                .openStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("request_token").getAsString();
        new URL(server.webBase() + "authenticate/" + token + "/allow").openStream().close();
        String session = new JsonParser().parse(new Scanner(new URL(server.apiBase()
                + "authentication/session/new?api_key=k&request_token=" + token).openStream(), "UTF-8")
                .useDelimiter("\\A").next()).getAsJsonObject().get("session_id").getAsString();
        // The session id is saved in the default shared preferences through AuthPreferences before
        // any favourites screen is opened.
        new AuthPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.application))
                .saveSessionId(session);

        assertEquals(FavouriteListActivity.class.getName(), fromDrawer(R.id.fav_list));

        Intent go = addFromDetails(1001, 0, "Starwell", R.id.add_to_fav, R.id.navigate_to_fav);
        assertEquals(FavouriteListActivity.class.getName(), go.getComponent().getClassName());
        insert(2002, "The Night Desk", 1, "added_to_favourite");

        FavouriteListActivity activity = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        RecyclerView list = rows(activity, R.id.fav_list, 2);
        Summary show = open(activity, list, "The Night Desk");
        assertEquals(2002, show.getId());
        assertEquals(1, show.getMediaType());

        Menu menu = menu(activity, R.id.fav_list_toolbar);
        // Removing a favourite goes through the same marked_delete and snackbar steps as clearing
        // the watch history.
        select(activity, menu, R.id.remove_from_fav, list, "Starwell");
        assertEquals("1", column(1001, "marked_delete"));
        snackbarAction(activity).performClick();
        assertEquals("0", column(1001, "marked_delete"));
        waitFor(() -> activity.findViewById(R.id.snackbar_action) == null);
        assertEquals("1", column(1001, "added_to_favourite"));

        select(activity, menu, R.id.remove_from_fav, list, "Starwell");
        snackbarAction(activity);
        // Without undo, only the removed title loses added_to_favourite. The show stays listed
        // alone.
        waitFor(() -> "0".equals(column(1001, "added_to_favourite")));
        assertEquals("1", column(2002, "added_to_favourite"));
        waitFor(() -> texts(list).equals(Arrays.asList("The Night Desk")));
    }
}
