/*
 * Loads a movie and a TV show through MediaPresenter from the stub server and captures the Media
 * its view receives in showMedia. It then writes that Media into a Parcel and reads it back,
 * checking that companies, director and season episode counts survive. Type 0 yields a Movie and
 * type 1 a TvShow, as the casts require.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.StubbedApp;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

/** The details screen saves its Movie/TvShow in onSaveInstanceState; what it shows must survive the Parcel. */
public class MediaParcelTest extends StubbedApp {

    private static Media restored(int id, int type) throws Exception {
        Media[] shown = new Media[1];
        MediaPresenter<MediaView> presenter = MovieBrowserApplication.getComponent().mediaPresenter();
        presenter.attach((MediaView) Proxy.newProxyInstance(MediaView.class.getClassLoader(),
                new Class<?>[]{MediaView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showMedia")) {
                        shown[0] = (Media) args[0];
                    }
                    return null;
                }));
        presenter.loadMedia(id, type);
        waitFor(() -> shown[0] != null);
        presenter.detach();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(shown[0], 0);
        // The write leaves the position at the end, so it must be rewound to 0 before
        // readParcelable.
        parcel.setDataPosition(0);
        return parcel.readParcelable(Media.class.getClassLoader());
    }

    @Test
    public void movieAndShowKeepCompaniesAndEpisodeCounts() throws Exception {
        Movie movie = (Movie) restored(1001, 0);
        assertEquals("Starwell", movie.getTitle());
        assertEquals(Arrays.asList("Tidewater Features"), movie.getProductionCompanies());
        assertEquals("Oskar Brindlemere", movie.getDirector().getPersonName());

        TvShow show = (TvShow) restored(2001, 1);
        assertEquals(Arrays.asList("Mossbank Media"), show.getProductionCompanies());
        // get(1) is the second season in list order; after the round trip it must still report 10
        // episodes.
        assertEquals(10, show.getSeasons().get(1).getNumberOfEpisodes());
    }
}
