/*
 * Tests search from the home screen's toolbar and from SearchResultsActivity. Typing into the
 * AutoCompleteTextView of a ClearableMediaSearch fills its suggestions, and submitting starts
 * SearchResultsActivity with the query under SEARCH_QUERY. The results list holds a header, the
 * results and a footer, so its item count is the number of results plus 2. Binding the footer
 * makes SearchResultsAdapter ask its SearchPageListener for the next page. One test points the API
 * base at a missing path through a system property and restores it in a finally block.
 */
package com.lanrevik.moviebrowser.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrevik.moviebrowser.MainActivity;
import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.ui.adapters.SearchPageListener;
import com.lanrevik.moviebrowser.ui.adapters.SearchResultsAdapter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends StubbedApp {

    private static AutoCompleteTextView field(ClearableMediaSearch search) {
        // Child 0 of the search bar is the text field, and child 1 is the clear control used at
        // the end of the results-bar test.
        return (AutoCompleteTextView) search.getChildAt(0);
    }

    private static List<String> suggestions(AutoCompleteTextView field) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((String) adapter.getItem(i));
        }
        return out;
    }

    private static void submit(AutoCompleteTextView field, String query) {
        field.setText(query);
        // IME_ACTION_SEARCH stands for the keyboard's search key, which is what submits the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String count(SearchResultsActivity activity) {
        TextView count = (TextView) activity.findViewById(R.id.search_result_count);
        // Gives null while the count view is not in the layout, so the waits compare with equals
        // on the string.
        return count == null ? null : count.getText().toString();
    }

    /** Scrolls to the footer and waits until the list holds the header, the results and the footer. */
    private static void scrollToEnd(RecyclerView list, int results) throws Exception {
        // Scrolling to the last item binds the footer, which asks for the next page. For 25
        // results the wait ends at 27 items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == results + 2);
    }

    @Test
    public void typingListsMatchingTitlesAndNothingForEmptyOrUnmatchedText() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MenuItem item = ((Toolbar) main.get().findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search);
        item.expandActionView();
        // Expanding the search action view makes the activity report search as active.
        assertTrue(main.get().isSearchActive());
        AutoCompleteTextView field = field((ClearableMediaSearch) item.getActionView());

        // A movie, a show and a person whose names contain the text.
        field.setText("tarling");
        waitFor(() -> field.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Starling Road", "The Starling Files", "Emeka Starling"),
                suggestions(field));

        // Unmatched text empties the suggestions. Typing the earlier text again brings back the
        // same three, and empty text clears them.
        field.setText("qqqq");
        waitFor(() -> field.getAdapter().getCount() == 0);
        field.setText("tarling");
        waitFor(() -> field.getAdapter().getCount() == 3);
        field.setText("");
        waitFor(() -> field.getAdapter().getCount() == 0);
        main.pause().stop().destroy();
    }

    @Test
    public void submittingOpensResultsThatPageAndOpenTheTappedTitle() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MenuItem item = ((Toolbar) main.get().findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search);
        item.expandActionView();
        submit(field((ClearableMediaSearch) item.getActionView()), "star");
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("star", started.getStringExtra("SEARCH_QUERY"));
        // Submitting collapses the search, yet expanding it again still shows the submitted query.
        assertFalse(main.get().isSearchActive());
        item.expandActionView();
        assertEquals("star", field((ClearableMediaSearch) item.getActionView()).getText().toString());

        // 25 hits: 18 movies and 2 shows on page 1; 3 shows and 2 people on page 2.
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, started)
                .setup().get();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.content_view);
        waitFor(() -> "25".equals(count(results)));
        // Page 1 holds 20 results, and with the header and the footer that makes 22 items.
        assertEquals(22, list.getAdapter().getItemCount());
        scrollToEnd(list, 25);

        List<Summary> items = ((SearchResultsAdapter) list.getAdapter()).getItems();
        assertEquals(0, items.get(0).getMediaType());
        assertEquals("Starwell", items.get(0).getSummaryTitle());
        // Item 22 is the third result of page 2 and a show. Item 24, the last of the 25, is a
        // person.
        assertEquals(1, items.get(22).getMediaType());
        assertEquals("Starfall Rising", items.get(22).getSummaryTitle());
        assertEquals(2, items.get(24).getMediaType());

        // Adapter position 25 is item 24, since the header takes position 0.
        list.scrollToPosition(25);
        waitFor(() -> list.findViewHolderForAdapterPosition(25) != null);
        list.findViewHolderForAdapterPosition(25).itemView.performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), details.getComponent().getClassName());
        Summary summary = details.getParcelableExtra("SUMMARY");
        assertEquals(3012, summary.getId());
        assertEquals(2, summary.getMediaType());
        assertEquals("Emeka Starling", summary.getSummaryTitle());
        main.pause().stop().destroy();
    }

    @Test
    public void aSearchFromTheResultsBarRefreshesTheScreenInPlace() throws Exception {
        Intent intent = new Intent().putExtra("SEARCH_QUERY", "night");
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent)
                .setup().get();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.content_view);
        AutoCompleteTextView field = field(
                (ClearableMediaSearch) results.findViewById(R.id.clearable_search_bar));
        assertEquals("night", field.getText().toString());
        waitFor(() -> "8".equals(count(results)));
        // Position 1 is the first result row, kept so it can be tapped after the list is cleared.
        View row = list.findViewHolderForAdapterPosition(1).itemView;

        // The next page is asked for with the new query; a tap on a row being cleared opens nothing.
        submit(field, "star");
        // The tap reaches a row of the old query after the new search was submitted, and it must
        // start no activity.
        row.findViewById(R.id.touch_layout).performClick();
        waitFor(() -> "25".equals(count(results)));
        assertEquals(22, list.getAdapter().getItemCount());
        scrollToEnd(list, 25);
        // getNextStartedActivity gives null because no activity was started after the stale tap.
        assertNull(shadowOf(results).getNextStartedActivity());

        ((ClearableMediaSearch) results.findViewById(R.id.clearable_search_bar)).getChildAt(1)
                .performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void aFailedSearchShowsTheError() throws Exception {
        // The property is read as the API base, so every search request fails while it is set.
        System.setProperty("moviebrowser.api.base", server.apiBase() + "missing/");
        try {
            Intent intent = new Intent().putExtra("SEARCH_QUERY", "star");
            SearchResultsActivity results = Robolectric
                    .buildActivity(SearchResultsActivity.class, intent).setup().get();
            TextView error = (TextView) results.findViewById(R.id.error_view);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(results.getString(R.string.error_loading_data), error.getText().toString());
            assertEquals(View.GONE, results.findViewById(R.id.loading_view).getVisibility());
            // nor are suggestions offered
            assertTrue(MovieBrowserApplication.getComponent().searchPresenter().searchTitles("star").isEmpty());
        } finally {
            server.pointAppHere();
        }
    }

    @Test
    public void theListHoldsAtMostOneHundredResults() {
        SearchResultsAdapter adapter = new SearchResultsAdapter(RuntimeEnvironment.getApplication(), null);
        // 95 results plus a batch of 20, with a total of 150, would make 115. Only 5 of the second
        // batch are kept, stopping at 100.
        adapter.addResults(Collections.nCopies(95, new Summary()), 150);
        adapter.addResults(Collections.nCopies(20, new Summary()), 150);
        assertEquals(100, adapter.getItems().size());
    }

    @Test
    public void theFooterAsksForEachPageOnce() {
        List<Integer> asked = new ArrayList<>();
        SearchResultsAdapter adapter = new SearchResultsAdapter(RuntimeEnvironment.getApplication(), new SearchPageListener() {
            @Override
            public void onLoadPage(int page) {
                asked.add(page);
            }

            @Override
            public void onSummarySelected(Summary summary) {
            }
        });
        // 20 results out of a total of 50 leave pages 2 and 3 to fetch.
        adapter.addResults(Collections.nCopies(20, new Summary()), 50);
        SearchResultsAdapter.ViewHolder footer = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 2);
        // bound, scrolled away and bound again before the page arrives
        adapter.onBindViewHolder(footer, 21);
        // Binding the footer again before page 2 arrives must not ask a second time, so only one
        // request for page 2 is recorded.
        adapter.onBindViewHolder(footer, 21);
        assertEquals(Arrays.asList(2), asked);
        adapter.addResults(Collections.nCopies(20, new Summary()), 50);
        // After page 2 adds 20 results, the footer moves to 41, and binding it asks for page 3
        // once.
        adapter.onBindViewHolder(footer, 41);
        assertEquals(Arrays.asList(2, 3), asked);
    }
}
