/*
 * Collects the two modules for DaggerAppComponent. build() supplies a default AppModule when none
 * was set and requires an ApplicationModule.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Preconditions;

public final class Builder {
    AppModule appModule;
    ApplicationModule applicationModule;

    Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
        // A null argument is rejected here with NullPointerException, so build() only sees null
        // for setters that were never called.
        this.applicationModule = Preconditions.checkNotNull(applicationModule);
        return this;
    }

    public Builder appModule(AppModule appModule) {
        this.appModule = Preconditions.checkNotNull(appModule);
        return this;
    }

    public AppComponent build() {
        if (this.appModule == null) {
            this.appModule = new AppModule();
        }
        // There is no default for this module, because the Application can only come from the
        // caller.
        if (this.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
        } else {
            return new DaggerAppComponent(this);
        }
    }
}
