/*
 * Exercises the app's path from presenter to repository to network against the stub server.
 * Results are observed both as events posted on the default EventBus and as calls recorded by
 * proxy views. Events collects every BaseEvent the bus delivers, and next waits for and removes
 * the earliest event of a given type, so a test consumes replies in arrival order. view builds a
 * dynamic proxy for any view contract that records the last arguments of each method by name,
 * which the tests poll with waitFor. The tests cover media details and an error reply, paged
 * search and blocking title suggestions, a short section reply, and the signed-in account states
 * including an offline cache read.
 */
package com.lanrevik.moviebrowser.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.di.AppComponent;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.events.BaseEvent;
import com.lanrevik.moviebrowser.model.events.MediaAccountStatesEvent;
import com.lanrevik.moviebrowser.model.events.MediaDetailEvent;
import com.lanrevik.moviebrowser.model.events.MediaSummariesEvent;
import com.lanrevik.moviebrowser.model.events.PostEvent;
import com.lanrevik.moviebrowser.model.events.SearchResultsEvent;
import com.lanrevik.moviebrowser.model.response.AccountState;
import com.lanrevik.moviebrowser.model.response.EmptyResponse;
import com.lanrevik.moviebrowser.model.response.MediaDetails;
import com.lanrevik.moviebrowser.model.response.SimilarResults;
import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Movie;
import com.lanrevik.moviebrowser.ui.views.contract.AccountView;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;
import com.lanrevik.moviebrowser.ui.views.contract.SummariesView;
import com.lanrevik.moviebrowser.ui.views.contracts.SearchResultsView;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The data path as MovieBrowserApplication builds it: presenters call the repository, Retrofit
 * reaches the stand-in server, and the replies come back as events on the component's bus.
 */
public class RepositoryTest extends StubbedApp {

    /** Test subscriber on the default bus (which the component's bus must be). */
    public static class Events {
        /**
         * Holds every delivered event not yet consumed by next, oldest first.
         */
        private final List<BaseEvent<?>> seen = new ArrayList<>();

        static Events listen() {
            Events events = new Events();
            // Registers on the default instance; StubbedApp clears that instance before and after
            // each test, so a subscriber from one test never sees another test's events.
            EventBus.getDefault().register(events);
            return events;
        }

        @Subscribe
        public void onEvent(BaseEvent<?> event) {
            seen.add(event);
        }

        <T extends BaseEvent<?>> T next(Class<T> type) throws Exception {
            waitFor(() -> seen.stream().anyMatch(type::isInstance));
            // Takes the first matching event in arrival order, so two outstanding replies of the
            // same type are matched in the order they arrived, not the order they were requested.
            T event = type.cast(seen.stream().filter(type::isInstance).findFirst().get());
            // Removing the event lets a later call for the same type wait for a newer reply
            // instead of returning this one again.
            seen.remove(event);
            return event;
        }
    }

    /** A view of the contract that records each call's arguments under the method's name. */
    static <V> V view(Class<V> type, Map<String, List<Object>> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A later call to the same method overwrites the earlier arguments, so the map keeps
            // only the most recent call; a call with no arguments is stored as an empty list so
            // containsKey still sees it.
            calls.put(method.getName(), args == null ? new ArrayList<>() : Arrays.asList(args));
            // Methods returning boolean get false, because a null result for a primitive return
            // type would throw when the proxy unboxes it; every other method gets null.
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
    }

    static <T> T ok(BaseEvent<T> event) {
        // Error 0 marks a successful reply; the assertion fails the test on any other code before
        // the results are used.
        assertEquals(0, event.getError());
        return event.getResults();
    }

    @Test
    public void mediaDetailReplyAndErrorReplyArriveAsEvents() throws Exception {
        MediaPresenter<MediaView> presenter = MovieBrowserApplication.getComponent().mediaPresenter();
        Map<String, List<Object>> shown = new HashMap<>();
        presenter.attach(view(MediaView.class, shown));
        Events events = Events.listen();

        // Type 0 with id 1001 yields a Movie (see the cast below), and its single event already
        // carries credits, videos and reviews.
        presenter.loadMedia(1001, 0);
        MediaDetails details = ok(events.next(MediaDetailEvent.class));
        assertEquals("Starwell", details.getSummaryTitle());
        assertEquals(7, details.getCredits().getCast().size());
        assertEquals("Director", details.getCredits().getCrew().get(0).getJob());
        assertEquals(3, details.getVideos().getResults().size());
        assertEquals(3, details.getReviews().getResults().size());
        waitFor(() -> shown.containsKey("showMedia"));
        assertEquals("Starwell", ((Movie) shown.get("showMedia").get(0)).getTitle());

        // An unknown id comes back as a MediaDetailEvent with error 1 whose results are an
        // EmptyResponse holding status code 34, and the view then gets showError.
        presenter.loadMedia(999999, 0);
        BaseEvent<?> error = events.next(MediaDetailEvent.class);
        assertEquals(1, error.getError());
        assertEquals(34, ((EmptyResponse) error.getResults()).getStatusCode());
        waitFor(() -> shown.containsKey("showError"));
        presenter.detach();
    }

    @Test
    public void searchPageCarriesPagingAndSuggestionsComeBackBlocking() throws Exception {
        AppComponent component = MovieBrowserApplication.getComponent();
        SearchResultsPresenter presenter = component.searchResultsPresenter();
        presenter.attach(view(SearchResultsView.class, new HashMap<>()));
        Events events = Events.listen();

        // Asks for page 2; the event carries the paging numbers alongside the results, here page 2
        // of 2 holding 5 results.
        presenter.search("star", 2);
        SearchResultsEvent page = events.next(SearchResultsEvent.class);
        assertEquals(5, ok(page).getResults().size());
        assertEquals(2, page.getCurrentPage());
        assertEquals(2, page.getTotalPages());
        presenter.detach();

        // searchTitles answers synchronously with no event, so its set is asserted directly: 20
        // titles for star, one for ferry.
        Set<String> titles = component.searchPresenter().searchTitles("star");
        assertEquals(20, titles.size());
        assertTrue(titles.contains("Starhaven Station"));
        assertEquals(Collections.singleton("Night Ferry to Orlov"), component.searchPresenter().searchTitles("ferry"));
    }

    @Test
    public void aSectionReplyWithFewerThanFiveTitlesStillFillsItsSection() {
        MediaSummariesPresenter presenter = MovieBrowserApplication.getComponent().mediaSummariesPresenter();
        Map<String, List<Object>> shown = new HashMap<>();
        presenter.attach(view(SummariesView.class, shown));
        // Posts a hand-built reply with two backdrops straight to the bus, bypassing the network;
        // because the assertion follows the post directly, the presenter's handler must run on the
        // posting thread and must accept fewer than five results.
        MediaSummariesEvent reply = new MediaSummariesEvent(0, 0);
        reply.setResults(new Gson().fromJson(
                "{\"results\":[{\"backdrop_path\":\"/a.jpg\"},{\"backdrop_path\":\"/b.jpg\"}]}", SimilarResults.class));
        EventBus.getDefault().post(reply);
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), shown.get("setFirstSectionImages").get(0));
        presenter.detach();
    }

    @Test
    public void signedInAccountStatesReadRatedFalseAndValue() throws Exception {
        AppComponent component = MovieBrowserApplication.getComponent();
        AccountPresenter account = component.accountPresenter();
        MediaAccountPresenter media = component.mediaAccountPresenter();
        Map<String, List<Object>> header = new HashMap<>();
        account.attach(view(AccountView.class, header));
        Events events = Events.listen();

        // login passes the approval URL to the view through startSignIn; appending /allow approves
        // it, and createSession then exchanges the approved token for a session.
        account.login();
        waitFor(() -> header.containsKey("startSignIn"));
        URL allow = new URL(header.get("startSignIn").get(0) + "/allow");
        assertEquals(200, ((HttpURLConnection) allow.openConnection()).getResponseCode());
        account.createSession();
        waitFor(() -> header.containsKey("showSignedIn"));
        account.detach();

        // the session and the account (stored as JSON) read back from the app's preferences
        AuthPreferences stored = new AuthPreferences(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        assertTrue(stored.hasSessionId());
        // Once the session exists, the request token is no longer kept.
        assertNull(stored.getRequestToken());
        assertEquals("standin_viewer", stored.getAccount().getUsername());
        assertEquals(header.get("showSignedIn").get(1), stored.getAccount().getAvatarHash());

        media.loadAccountStates(1001, 0);
        AccountState state = ok(events.next(MediaAccountStatesEvent.class));
        // Before any rating, the state reads as value 0 and not a favourite.
        assertEquals(0, state.getRatingValue(), 0);
        assertFalse(state.isFavorite());
        media.submitRating(1001, 0, 7.5);
        ok(events.next(PostEvent.class));
        media.loadAccountStates(1001, 0);
        // A fresh load reads back the 7.5 just submitted.
        assertEquals(7.5, ok(events.next(MediaAccountStatesEvent.class)).getRatingValue(), 0);
        // the lists are marked on the signed-in account
        media.setFavorite(1001, 0, true);
        ok(events.next(PostEvent.class));
        media.setWatchlist(1001, 0, true);
        ok(events.next(PostEvent.class));

        // offline, the last reply comes from the cache and nothing reaches the server
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the load must be answered from the cache; an unchanged
        // lastRequestAt shows that no request reached the server.
        shadowOf(network).setActiveNetworkInfo(null);
        long lastRequest = server.lastRequestAt();
        // The short pause ensures that a request made after it would not share lastRequest's time,
        // so an unchanged value really means no request.
        Thread.sleep(5);
        media.loadAccountStates(1001, 0);
        assertEquals(7.5, ok(events.next(MediaAccountStatesEvent.class)).getRatingValue(), 0);
        assertEquals(lastRequest, server.lastRequestAt());
        // The saved network info is put back so later loads go online again.
        shadowOf(network).setActiveNetworkInfo(online);

        // With the stored session and account cleared, the same load comes back with error 1
        // instead of states.
        stored.clear();
        assertNull(stored.getAccount().getUsername());
        media.loadAccountStates(1001, 0);
        assertEquals(1, events.next(MediaAccountStatesEvent.class).getError());
    }
}
