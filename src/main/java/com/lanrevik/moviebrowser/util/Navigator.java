/*
 * Screen methods build an explicit Intent, put their argument under a fixed extra key that the
 * target activity must read, and start it from the given context. Page methods parse a URL and go
 * through openCustomTab, which launches a tab in a browser that supports custom tabs or hands the
 * Uri to the caller's UriCallback when none is found. Site addresses begin with webBase, which a
 * system property can override.
 */
package com.lanrevik.moviebrowser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.CastAndCrewActivity;
import com.lanrevik.moviebrowser.ui.views.CollectionActivity;
import com.lanrevik.moviebrowser.ui.views.FavouriteListActivity;
import com.lanrevik.moviebrowser.ui.views.MediaActivity;
import com.lanrevik.moviebrowser.ui.views.WatchListActivity;

/**
 * Starts the app's screens and opens web pages.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * Read on each call, so a changed moviebrowser.web.base property takes effect for later links
     * without restarting.
     */
    private static String webBase() {
        return System.getProperty("moviebrowser.web.base", "https://www.themoviedb.org/");
    }

    /**
     * The website's page where the user approves the request token.
     */
    public static String authorizationUrl(String requestToken) {
        // The token is appended as is, with no encoding; a token abc yields the base followed by
        // authenticate/abc.
        return webBase() + "authenticate/" + requestToken;
    }

    /**
     * Opens the details of a movie, tv show or person.
     */
    public static void openDetails(Context context, Summary summary) {
        Intent intent = new Intent(context, MediaActivity.class);
        // MediaActivity must read the summary under this same key.
        intent.putExtra("SUMMARY", summary);
        context.startActivity(intent);
    }

    public static void navigateToCast(Context context, Media media) {
        Intent intent = new Intent(context, CastAndCrewActivity.class);
        // Only the cast-and-crew part of the media is passed, not the whole Media.
        intent.putExtra("EXTRA_CAST", media.getCastAndCrew());
        context.startActivity(intent);
    }

    public static void openCollection(Context context, Collection collection) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("EXTRA_COLLECTION", collection);
        context.startActivity(intent);
    }

    public static void navigateToWatchList(Context context) {
        context.startActivity(new Intent(context, WatchListActivity.class));
    }

    public static void navigateToFavourites(Context context) {
        context.startActivity(new Intent(context, FavouriteListActivity.class));
    }

    public static void openActivity(Activity activity, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(activity, activityClass);
        // A null bundle simply starts the activity with no extras.
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void openSignIn(Activity activity, String url, UriCallback callback) {
        openCustomTab(activity, Uri.parse(url), callback);
    }

    public static void openAccount(Activity activity, String username, UriCallback callback) {
        openCustomTab(activity, Uri.parse(webBase() + "u/" + username), callback);
    }

    public static void openHomepage(Context context, Uri uri, UriCallback callback) {
        // The cast assumes an Activity context; any other Context throws ClassCastException here.
        openCustomTab((Activity) context, uri, callback);
    }

    /**
     * Opens the page in a custom tab, or in any browser when none supports custom tabs.
     */
    public static void openCustomTabPlain(Context context, Uri uri) {
        new CustomTabsIntent.Builder().build().launchUrl(context, uri);
    }

    /**
     * Opens the page in a custom tab when a browser supports them, otherwise through the callback.
     */
    private static void openCustomTab(Activity activity, Uri uri, UriCallback callback) {
        String packageName = CustomTabsHelper.getPackageName(activity);
        // No supporting browser: opening is left entirely to the callback, so the callback must be
        // non-null on this path.
        if (packageName == null) {
            callback.openUri(activity, uri);
        } else {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // Restricting the intent to the detected package makes that browser handle it.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
