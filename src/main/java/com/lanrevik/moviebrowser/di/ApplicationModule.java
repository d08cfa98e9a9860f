/*
 * Carries the Application given to its constructor into the object graph.
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;

public class ApplicationModule {

    Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
