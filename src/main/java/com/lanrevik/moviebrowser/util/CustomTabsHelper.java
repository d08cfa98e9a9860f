package com.lanrevik.moviebrowser.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

/**
 * Keeps a connection to the custom tabs service of the browser, if one supports it, so pages can
 * be pre-loaded.
 */
public class CustomTabsHelper {

    private CustomTabsServiceConnection connection;
    private CustomTabsSession session;

    /**
     * The package of a browser that supports custom tabs, or null when there is none.
     */
    static String getPackageName(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }

    public void bindCustomTabsService(Activity activity) {
        // A second bind call does nothing while a connection exists.
        if (connection != null) return;
        String packageName = getPackageName(activity);
        // Without a custom tabs browser nothing is bound, and mayLaunchUrl then always returns
        // false.
        if (packageName == null) return;
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                // Lets the browser start its process ahead of the first launch.
                client.warmup(0L);
                session = client.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The session dies with the service, and mayLaunchUrl returns false until a
                // reconnect.
                session = null;
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            // A failed bind clears the connection, so a later call can try again.
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) return;
        // Unbinds through the given activity, so it should be the one that bound.
        activity.unbindService(connection);
        connection = null;
        session = null;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras) {
        // False while there is no session, so the caller can still launch the page without
        // pre-loading.
        return session != null && session.mayLaunchUrl(uri, extras, null);
    }
}
