/*
 * Dagger Factory that hands out the Application held by ApplicationModule.
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {

  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    // Throws NullPointerException with this message if ApplicationModule was built with a null
    // Application. DaggerAppComponent memoizes the result.
    return Preconditions.checkNotNull(
        module.getApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }
}
