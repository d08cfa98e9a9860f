/*
 * Checks the details screen MediaActivity for a movie (media type 0), a TV show (1) and a person
 * (2), plus ReviewsActivity, by reading the fragments the pager holds. Each test starts
 * MediaActivity from the intent Navigator.openDetails builds for a Summary, so it gets the same
 * extras the app passes. page finds a fragment's root view by class, and list picks its picture
 * grid or, if there is none, its content list. Started activities are read back from the
 * activity's shadow, and assertOpens checks that such an intent opens MediaActivity with the
 * expected id, type and title.
 */
package com.lanrevik.moviebrowser.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.ui.adapters.ImageAdapter;
import com.lanrevik.moviebrowser.ui.adapters.VideosListAdapter;
import com.lanrevik.moviebrowser.ui.controls.CustomViewPager;
import com.lanrevik.moviebrowser.ui.controls.NoFlingRecyclerView;
import com.lanrevik.moviebrowser.ui.viewmodel.Review;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.util.Navigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The tabs of MediaActivity for a movie, a TV show and a person (issues 8 and 10). */
public class MediaTabsTest extends StubbedApp {

    @Test
    public void movieTabsShowTheirOwnDataAndOpenTrailersAndSimilarTitles() throws Exception {
        // Selecting the tab at position 4 comes before any list is read. The condition passed to
        // waitFor needs more than two texts in the reviews and videos lists, because their header
        // and count alone give two.
        MediaActivity activity = open(1001, 0, "Starwell");
        selectTab(activity, 4);
        // The images grid is only counted as loaded once the first cell's ImageView has a
        // drawable, as checked by imageShown.
        waitFor(() -> texts(list(activity, ReviewsFragment.class)).size() > 2
                && texts(list(activity, VideosFragment.class)).size() > 2
                && list(activity, SimilarMediaFragment.class).getChildCount() == 4
                && imageShown(list(activity, ImagesFragment.class)));
        // Pictures carry no text, so the images page yields only its header and the count of
        // pictures.
        assertEquals(Arrays.asList("Images", "4"), texts(page(activity, ImagesFragment.class)));
        assertEquals(Arrays.asList("Videos", "1", "Official Trailer"), texts(list(activity, VideosFragment.class)));
        assertEquals(Arrays.asList("Reviews", "3",
                "lanternfan", "A patient film that rewards attention. The last act is wonderful.",
                "quietcritic", "Too long by half an hour, but the lead performance carries it.",
                "orlov_reader", "I went in expecting little and came out smiling."),
                texts(list(activity, ReviewsFragment.class)));

        // A release on a trailer whose row is being rebound opens nothing.
        RecyclerView videoList = list(activity, VideosFragment.class);
        VideosListAdapter videos = (VideosListAdapter) videoList.getAdapter();
        View card = videoList.findViewById(R.id.video_card_view);
        // Setting the adapter's own items again makes it rebind its rows, so the card view fetched
        // just above is the one whose row is being rebound.
        videos.setItems(videos.getItems());
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state. A down
        // at 0 ms and an up at 10 ms on the same point (5, 5) make a tap.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Adapter position 1 is the first video row after the header, so this waits for the list
        // to be laid out again.
        waitFor(() -> videoList.findViewHolderForAdapterPosition(1) != null);

        // The card is looked up again, because the view held before the rebind may no longer
        // belong to a bound row.
        View trailer = list(activity, VideosFragment.class).findViewById(R.id.video_card_view);
        trailer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        trailer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // A trailer opens an ACTION_VIEW intent on the video's watch URL rather than another
        // screen of the app.
        assertEquals(Uri.parse("http://www.youtube.com/watch?v=M2p1mU3EpRc"), video.getData());

        // The first similar title opens as a movie (type 0) with its own id and title.
        click(list(activity, SimilarMediaFragment.class).getChildAt(0));
        assertOpens(activity, 1002, 0, "Starwell: The Second Light");
    }

    @Test
    public void tvTabsShowSeasonsAndPicturePreviewOpensAndCloses() throws Exception {
        MediaActivity activity = open(2001, 1, "Starhaven Station");
        selectTab(activity, 4);
        waitFor(() -> texts(list(activity, TvSeasonsFragment.class)).size() > 2
                && texts(list(activity, VideosFragment.class)).size() > 2
                && list(activity, SimilarMediaFragment.class).getChildCount() == 2
                && list(activity, ImagesFragment.class).getChildCount() == 4);
        List<String> seasons = texts(list(activity, TvSeasonsFragment.class));
        // The first two texts are the header and the count of seasons. Indexes 3 and 5 hold the
        // episode counts of the first two seasons.
        assertEquals(Arrays.asList("Seasons", "4"), seasons.subList(0, 2));
        assertEquals(Arrays.asList("2 episodes", "10 episodes"), Arrays.asList(seasons.get(3), seasons.get(5)));
        assertEquals(Arrays.asList("Videos", "1", "Official Trailer"), texts(list(activity, VideosFragment.class)));
        // The second similar title of a show opens as a show (type 1).
        click(list(activity, SimilarMediaFragment.class).getChildAt(1));
        assertOpens(activity, 2009, 1, "Nightjar");

        // Tab 1 holds the images page whose preview strip is tested next.
        selectTab(activity, 1);
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.tabbed_container);
        View images = page(activity, ImagesFragment.class);
        View preview = images.findViewById(R.id.image_preview_list);
        click(list(activity, ImagesFragment.class).getChildAt(2));
        // While the preview is open, the pager's paging is off, so swipes stay in the strip
        // instead of changing tabs.
        waitFor(() -> preview.getVisibility() == View.VISIBLE && !pager.getPagingEnabled());
        // A touch down on the background behind the preview closes it and turns paging back on.
        images.findViewById(R.id.preview_background)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor(() -> preview.getVisibility() == View.GONE && pager.getPagingEnabled());

        click(list(activity, ImagesFragment.class).getChildAt(3));
        waitFor(() -> preview.getVisibility() == View.VISIBLE && !pager.getPagingEnabled());
        // With a preview open, back closes the preview and turns paging back on. The activity does
        // not finish, which the isFinishing check confirms.
        activity.onBackPressed();
        waitFor(() -> preview.getVisibility() == View.GONE && pager.getPagingEnabled());
        assertFalse(activity.isFinishing());

        // A drag on a preview strip that holds no pictures does nothing.
        NoFlingRecyclerView empty = new NoFlingRecyclerView(activity);
        // A strip is built on its own here, with an ImageAdapter given null items. The move and
        // the up 45 px to the right must go through without throwing. There is no assertion, so
        // the test only fails on an exception.
        empty.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        empty.setAdapter(new ImageAdapter(activity, null, R.layout.fragment_images_preview));
        empty.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        empty.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 5, 0));
    }

    @Test
    public void reviewsActivityShowsTheReviewsItIsGiven() throws Exception {
        Review review = new Review();
        review.setAuthor("lanternfan");
        review.setContent("A patient film.");
        // The reviews travel as a parcelable array list under EXTRA_REVIEWS. The activity shows
        // them without fetching anything, so the loading view ends up hidden.
        Intent intent = new Intent().putParcelableArrayListExtra("EXTRA_REVIEWS", new ArrayList<>(Arrays.asList(review)));
        ReviewsActivity activity = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.content_view);
        waitFor(() -> texts(list).contains("lanternfan"));
        assertEquals(Arrays.asList("Reviews", "1", "lanternfan", "A patient film."), texts(list));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void personShowsProfilePicturesAndFilmographyAndOpensCreditsAndHomepage() throws Exception {
        MediaActivity activity = open(3001, 2, "Maren Starkweather");
        // A person gets three pages in the pager, fewer than the tabs of a movie or a show.
        assertEquals(3, ((CustomViewPager) activity.findViewById(R.id.tabbed_container)).getAdapter().getCount());
        waitFor(() -> texts(page(activity, PersonFragment.class)).size() > 4
                && list(activity, ImagesFragment.class).getChildCount() == 2
                && texts(list(activity, CreditsFragment.class)).size() > 2);
        Calendar now = Calendar.getInstance();
        // The age is the current year minus the birth year, less one while today is still before
        // this year's birthday. For example, 50 years after the birth year the age reads 50 from
        // the birthday onward and 49 before it. The GregorianCalendar is midnight at the start of
        // the birthday, so on the birthday itself now is not before it.
        int age = now.get(Calendar.YEAR) - 1975
                - (now.before(new GregorianCalendar(now.get(Calendar.YEAR), Calendar.MARCH, 14)) ? 1 : 0);
        assertEquals(Arrays.asList(age + " years old", "Born 14 Mar 1975", "Born in Port Halden, Veldmark", "Homepage",
                "Maren Starkweather is an actress known for patient, watchful roles in science fiction and family drama."),
                texts(page(activity, PersonFragment.class)));
        List<String> credits = texts(list(activity, CreditsFragment.class));
        // After the header and the total of 21, each credit adds a year and then "title as role",
        // newest first.
        assertEquals(Arrays.asList("Credits", "21", "2027", "Hollowmere as Jonah Fisk", "2027", "Starboard as Wren",
                "2027", "Morning Star Express as The Mayor", "2026", "Night Shift at the Planetarium as Wren",
                "2026", "Night Ferry to Orlov as Pilot", "2026", "Quiet Hours as Kit"), credits.subList(0, 14));

        // The sixth credit (header at 0) is a TV show.
        click(list(activity, CreditsFragment.class).getChildAt(6).findViewById(R.id.credits_role));
        assertOpens(activity, 2014, 1, "Quiet Hours");

        // The homepage link opens an ACTION_VIEW intent on the person's homepage address.
        click(page(activity, PersonFragment.class).findViewById(R.id.detail_homepage));
        Intent homepage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, homepage.getAction());
        assertEquals(Uri.parse("https://www.example.com/maren-starkweather"), homepage.getData());
    }

    @Test
    public void personWithoutBiographyShowsNotAvailable() throws Exception {
        MediaActivity activity = open(3008, 2, "Bastian Kettleby");
        // With no biography, the page shows the not-available text, and the homepage view is GONE.
        waitFor(() -> texts(page(activity, PersonFragment.class)).size() > 3);
        assertTrue(texts(page(activity, PersonFragment.class)).contains("Biography not available"));
        assertEquals(View.GONE, page(activity, PersonFragment.class).findViewById(R.id.detail_homepage).getVisibility());
    }

    /** Starts MediaActivity with the intent Navigator builds for the summary. */
    private static MediaActivity open(int id, int mediaType, String title) {
        // Only id, media type and title are set, so the details screen must load everything else
        // itself.
        Summary summary = new Summary();
        summary.setId(id);
        summary.setMediaType(mediaType);
        summary.setSummaryTitle(title);
        // A bare Activity is built only to catch the intent Navigator starts. setup() then takes
        // MediaActivity through create, start and resume.
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Navigator.openDetails(from, summary);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
    }

    private static void assertOpens(MediaActivity activity, int id, int mediaType, String title) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), intent.getComponent().getClassName());
        // The target title travels as a parcelable Summary under SUMMARY.
        Summary summary = intent.getParcelableExtra("SUMMARY");
        assertEquals(Arrays.asList(id, mediaType, title),
                Arrays.asList(summary.getId(), summary.getMediaType(), summary.getSummaryTitle()));
    }

    /** Clicks, then lets the click debouncer re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the tasks the click posted, before the next step reads the
        // screen or clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selectTab(MediaActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
    }

    private static View page(MediaActivity activity, Class<? extends Fragment> type) {
        // Only fragments the pager has already created are in the fragment manager. A page not yet
        // made fails here with an AssertionError naming the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The page's list: the picture grid, or the page's content list. */
    private static RecyclerView list(MediaActivity activity, Class<? extends Fragment> type) {
        View page = page(activity, type);
        // Only the images page has detail_image_list. Every other page falls back to its
        // content_view list.
        View grid = page.findViewById(R.id.detail_image_list);
        return (RecyclerView) (grid != null ? grid : page.findViewById(R.id.content_view));
    }

    private static boolean imageShown(RecyclerView grid) {
        // getChildAt(0) is the first laid-out cell. The check fails on an empty grid instead of
        // throwing.
        return grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.summary_image)).getDrawable() != null;
    }
}
