/*
 * Drives the app's screens under Robolectric against the inherited stub server and checks what
 * each screen shows and which screen each tap opens. Activities are built by start, or in one case
 * directly, and their controllers are recorded so destroyActivities can tear them all down after
 * each test. A tap goes through click, which idles the main looper after performClick. The intent
 * a screen then sends is read by started, copied through a Parcel, and either checked with
 * assertOpens or handed back to start to open the next screen. Each check waits with waitFor on a
 * condition, because the screens fill in only after their replies arrive.
 */
package com.lanrevik.moviebrowser.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrevik.moviebrowser.MainActivity;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.ui.adapters.SummaryAdapter;
import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moviedb.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A title opens from a list with its details; its people, full cast and crew, collection and
 * homepage open from it; a failed load offers Retry; About opens from the drawer.
 */
public class TitleDetailsTest extends StubbedApp {
    /**
     * Holds every controller made by start, plus the one built directly for the failed collection,
     * in the order they were created.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Activities end as the app's would, newest first, each one going through its teardown. */
    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            // setup() left each activity resumed, so it is walked back through pause and stop
            // before destroy, and those callbacks still run.
            controllers.get(i).pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so views
     * can be found and clicked at once. The intent may be null, as it is for MainActivity.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Test
    public void movieOpensFromListWithDetailsAndItsPeopleOpen() throws Exception {
        Activity movie = openFromList(R.id.current_releases_menu, 1004, 0);
        // A non-empty overview means the details reply has been bound, so the fields asserted
        // below are already filled.
        waitFor(() -> text(movie, R.id.detail_overview).startsWith("On a scrapyard moon"));
        assertEquals("The Last Starship Mechanic", ((AppCompatActivity) movie).getSupportActionBar().getTitle());
        // The fourth tab is read here and reads Seasons in the show test, so its label depends on
        // the title shown.
        assertEquals("Reviews", ((TabLayout) movie.findViewById(R.id.tab_layout)).getTabAt(3).getText());
        assertEquals("Nov 2026", text(movie, R.id.detail_release_date));
        assertEquals("7.1/10", text(movie, R.id.detail_avg_rating));
        assertEquals("Released", text(movie, R.id.detail_status));
        assertEquals("91 mins", text(movie, R.id.detail_running_time));
        assertEquals("\"Some assembly required.\"", text(movie, R.id.detail_tag_line));
        assertEquals("$7,000,000", text(movie, R.id.detail_extra_info_budget));
        // GONE rather than INVISIBLE: the collection row takes no space for this title.
        assertEquals(View.GONE, movie.findViewById(R.id.detail_collection).getVisibility());
        assertEquals(Arrays.asList("Science Fiction", "Comedy"), texts(movie.findViewById(R.id.detail_genre_list)));
        assertEquals(Arrays.asList("Harrowgate Pictures"), texts(movie.findViewById(R.id.detail_extra_info_companies)));
        assertEquals(Arrays.asList("Juniper Astley-Moore", "Caspian Oduya", "Sabine Nightingale"),
                texts(movie.findViewById(R.id.detail_cast_list)));
        assertEquals(Arrays.asList("Priya Vandermolen"), texts(movie.findViewById(R.id.detail_directorOrCreator)));

        // Retry reloads the shown page in place, each entry still listed once.
        View loading = ((MediaActivity) movie).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MovieFragment).findFirst().get().getView().findViewById(R.id.loading_view);
        new MediaActivityRetryListener((MediaActivity) movie).onClick(null);
        // The reload starts synchronously: the loading view is visible as soon as onClick returns,
        // before any reply.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> loading.getVisibility() == View.GONE);
        // After the reload each list must match the first load exactly. A second bind that
        // appended rows instead of replacing them would show duplicates here.
        assertEquals(Arrays.asList("Science Fiction", "Comedy"), texts(movie.findViewById(R.id.detail_genre_list)));
        assertEquals(Arrays.asList("Harrowgate Pictures"), texts(movie.findViewById(R.id.detail_extra_info_companies)));
        assertEquals(3, texts(movie.findViewById(R.id.detail_cast_list)).size());
        assertEquals(Arrays.asList("Priya Vandermolen"), texts(movie.findViewById(R.id.detail_directorOrCreator)));

        // Child 1 is the second cast member, Caspian Oduya, in the order asserted above.
        click(((ViewGroup) movie.findViewById(R.id.detail_cast_list)).getChildAt(1));
        assertOpens(movie, MediaActivity.class, 3004, 2);
        click(((ViewGroup) movie.findViewById(R.id.detail_directorOrCreator)).getChildAt(0));
        assertOpens(movie, MediaActivity.class, 3013, 2);
    }

    @Test
    public void showOpensFromListWithDetailsAndItsCreatorOpensThePerson() throws Exception {
        Activity show = openFromList(R.id.top_rated_menu, 2001, 1);
        waitFor(() -> text(show, R.id.detail_overview).startsWith("Life aboard"));
        // Same tab index that reads Reviews for the movie.
        assertEquals("Seasons", ((TabLayout) show.findViewById(R.id.tab_layout)).getTabAt(3).getText());
        assertEquals("Sep 2018", text(show, R.id.detail_release_date));
        assertEquals("Returning Series", text(show, R.id.detail_status));
        assertEquals(Arrays.asList("Mossbank Media"), texts(show.findViewById(R.id.detail_extra_info_companies)));
        // For this title the heading reads Creators, and the same directorOrCreator container
        // lists them.
        assertEquals("Creators", text(show, R.id.detail_directorOrCreator_title));
        ViewGroup creators = (ViewGroup) show.findViewById(R.id.detail_directorOrCreator);
        assertEquals(Arrays.asList("Oskar Brindlemere"), texts(creators));

        click(creators.getChildAt(0));
        assertOpens(show, MediaActivity.class, 3010, 2);
    }

    @Test
    public void failedLoadOffersRetryThatLoadsThePage() throws Exception {
        // The port is kept so that the restarted server listens where the app was already pointed;
        // on a new port the retry would still fail.
        int port = server.port();
        server.stop();
        // Opens the details screen directly from a hand-made summary, with no list involved.
        Activity movie = details(1001, 0, "Starwell");
        // The Retry text is found anywhere in the window by exact match, since its view id is not
        // used.
        waitFor(() -> find(movie.getWindow().getDecorView(), "Retry") != null);
        server = StubServer.start(port);
        find(movie.getWindow().getDecorView(), "Retry").performClick();
        waitFor(() -> text(movie, R.id.detail_overview).startsWith("A well that shows"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void fullCastAndCrewShowsSectionsAndOpensAPerson() throws Exception {
        Activity movie = details(1001, 0, "Starwell");
        waitFor(() -> text(movie, R.id.detail_overview).length() > 0);
        click(movie.findViewById(R.id.detail_see_all_cast));
        Intent intent = started(movie);
        assertEquals(CastAndCrewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("EXTRA_CAST"));

        Activity cast = start(CastAndCrewActivity.class, intent);
        RecyclerView list = (RecyclerView) cast.findViewById(R.id.cast_list);
        // More than two children means at least the Cast heading and the first member's rows are
        // laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2);
        List<String> shown = texts(list);
        // Each section starts with a heading. Each person then gives a name followed by a role: a
        // character for cast, a job for crew.
        assertEquals(Arrays.asList("Cast", "Ilse Varanova", "Esker"), shown.subList(0, 3));
        // The crew is grouped by department, in the order Directing, Sound, Writing, and runs to
        // the end of the list.
        assertEquals(Arrays.asList("Directing", "Oskar Brindlemere", "Director", "Sound", "Bastian Kettleby",
                "Original Music Composer", "Writing", "Delphine Archwood", "Screenplay"),
                shown.subList(shown.indexOf("Directing"), shown.size()));
        View row = find(list, "Oskar Brindlemere");
        // find returns the inner TextView. Climbing until the parent is the list yields the row
        // itself, so the click lands on the row rather than on its text.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row);
        // The crew member opens the same person, 3010, as the show's creator does.
        assertOpens(cast, MediaActivity.class, 3010, 2);
    }

    @Test
    public void collectionOpensFromItsMovieAndAPartOpens() throws Exception {
        Activity movie = details(1001, 0, "Starwell");
        waitFor(() -> text(movie, R.id.detail_collection).length() > 0);
        // The link reads with "The" while the collection screen's title below reads without it;
        // the two texts come from different places.
        assertEquals("Part of The Starwell Collection", text(movie, R.id.detail_collection));
        click(movie.findViewById(R.id.detail_collection));
        Intent intent = started(movie);
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());

        Activity collection = start(CollectionActivity.class, intent);
        RecyclerView parts = (RecyclerView) collection.findViewById(R.id.collection_list);
        waitFor(() -> parts.getChildCount() == 3);
        assertEquals("Starwell Collection",
                ((CollapsingToolbarLayout) collection.findViewById(R.id.collection_collapsing_layout)).getTitle());
        // Child 1 of the three parts opens title 1002.
        click(parts.getChildAt(1));
        assertOpens(collection, MediaActivity.class, 1002, 0);

        // A collection that failed to load loads again when its screen is recreated.
        Collection unknown = new Collection();
        unknown.setId(9999);
        unknown.setCollectionName("Unknown Collection");
        ActivityController<CollectionActivity> failed = Robolectric.buildActivity(CollectionActivity.class,
                new Intent().putExtra("EXTRA_COLLECTION", unknown)).setup();
        // Recorded by hand because this controller bypasses start, so it is still torn down.
        controllers.add(failed);
        waitFor(() -> failed.get().findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // recreate rebuilds the activity through the same controller, so failed.get() then returns
        // the new instance, which must reach the error view again.
        failed.recreate();
        waitFor(() -> failed.get().findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homepageOpensInWebActivity() throws Exception {
        Activity movie = details(1001, 0, "Starwell");
        waitFor(() -> movie.findViewById(R.id.detail_homepage).getVisibility() == View.VISIBLE);
        click(movie.findViewById(R.id.detail_homepage));
        Intent intent = started(movie);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Uri equality compares the string form, so a freshly parsed Uri matches the parcelled
        // one.
        assertEquals(Uri.parse("https://www.example.com/starwell"), intent.getParcelableExtra("URI"));

        Activity web = start(WebActivity.class, intent);
        // Robolectric's WebView loads nothing; its shadow records the last URL passed to loadUrl.
        assertEquals("https://www.example.com/starwell",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensFromTheDrawerAndCloses() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
        // Calls the listener directly instead of tapping the drawer item, so the drawer never has
        // to open.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.about_menu));
        Intent intent = started(main);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        Activity about = start(AboutActivity.class, intent);
        assertTrue(texts(about.getWindow().getDecorView()).contains("Movie Browser"));
        about.findViewById(R.id.about_close).performClick();
        // isFinishing becomes true as soon as finish() is called, before the activity is
        // destroyed.
        assertTrue(about.isFinishing());
    }

    /** Opens a category list from the drawer, taps the title and starts the intent it sends. */
    private Activity openFromList(int category, int id, int type) throws Exception {
        MainActivity main = start(MainActivity.class, null);
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(category));
        // The null check comes first because position dereferences the list; the && stops it
        // running before the list exists.
        waitFor(() -> main.findViewById(R.id.section_list) != null && position(main, id) >= 0);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.section_list);
        int position = position(main, id);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the row is
        // scrolled into view and then waited for.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = started(main);
        // The intent from the list must already carry the title's id and type before the details
        // screen is started from it.
        assertOpens(intent, MediaActivity.class, id, type);
        return start(MediaActivity.class, intent);
    }

    private static int position(MainActivity main, int id) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.section_list);
        List<Summary> items = ((SummaryAdapter) list.getAdapter()).getItems();
        // The items != null guard returns -1 while the adapter has no items yet. For example, with
        // items whose ids are 1001 and 1004, looking for 1004 returns 1.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private Activity details(int id, int type, String title) {
        // Only id, media type and title are set, the same fields a list tap is checked for.
        Summary summary = new Summary();
        summary.setId(id);
        summary.setMediaType(type);
        summary.setSummaryTitle(title);
        Intent intent = new Intent().putExtra("SUMMARY", summary);
        return start(MediaActivity.class, intent);
    }

    /** The next intent the activity starts, passed through a Parcel as between real activities. */
    private static Intent started(Activity from) throws Exception {
        // A one-slot array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so polling again would lose it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unmarshalled with the test's class loader so the app's parcelables, such
        // as Summary, resolve when read.
        intent.setExtrasClassLoader(TitleDetailsTest.class.getClassLoader());
        parcel.recycle();
        return intent;
    }

    private static void assertOpens(Activity from, Class<?> target, int id, int type) throws Exception {
        assertOpens(started(from), target, id, type);
    }

    private static void assertOpens(Intent intent, Class<?> target, int id, int type) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // With no SUMMARY extra this gives null, and the next line throws a NullPointerException
        // rather than failing an assertion.
        Summary summary = intent.getParcelableExtra("SUMMARY");
        assertEquals(id, summary.getId());
        assertEquals(type, summary.getMediaType());
    }

    /** Clicks, then lets the debounced listeners (one flag for all) take clicks again. */
    private static void click(View view) {
        view.performClick();
        // idle() runs every task on the main looper that is due now, so work posted by the click
        // finishes before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // Depth-first and parent before children, so the first match in tree order wins.
        // contentEquals compares characters, so styled text still matches. Returns null when
        // nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
}
