/*
 * Sets up app-wide services when the process starts: it installs LeakCanary's reference watcher
 * and builds the Dagger component from the application and app modules. Both are reached through
 * static accessors, so screens such as MainActivity can fetch presenters from the component
 * without holding the application object.
 */
package com.lanrevik.moviebrowser;

import android.app.Application;
import android.content.Context;

import com.lanrevik.moviebrowser.di.AppComponent;
import com.lanrevik.moviebrowser.di.AppModule;
import com.lanrevik.moviebrowser.di.ApplicationModule;
import com.lanrevik.moviebrowser.di.DaggerAppComponent;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class MovieBrowserApplication extends Application {

    // ---------------------------------------------------------------------------------------------------------------
    // Private Members
    // ---------------------------------------------------------------------------------------------------------------

    private static AppComponent component;

    /**
     * Kept per instance, so getRefWatcher has to reach it through the application context.
     */
    private RefWatcher refWatcher;

    // ---------------------------------------------------------------------------------------------------------------
    // Instance Access
    // ---------------------------------------------------------------------------------------------------------------

    public static AppComponent getComponent() {
        // Returns null until onCreate has run. Callers such as MainActivity.getPresenter rely on
        // the application being created before any activity.
        return component;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast throws ClassCastException if the context's application object is not a
        // MovieBrowserApplication.
        final MovieBrowserApplication application = (MovieBrowserApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // android.app.Application overrides
    // ---------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = LeakCanary.install(this);
        // The component is static, so it outlives activity recreation and the same instance is
        // shared by every screen.
        component = DaggerAppComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .appModule(new AppModule())
                .build();
    }
}
