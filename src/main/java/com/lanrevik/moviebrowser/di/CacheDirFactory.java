/*
 * Factory that asks AppModule for the HTTP cache directory, resolving the Application from its
 * provider on every get().
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {

  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public CacheDirFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // A null from provideCacheDir throws NullPointerException here. Because DaggerAppComponent
    // memoizes this provider, a successful call happens at most once per component.
    return Preconditions.checkNotNull(
        module.provideCacheDir(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(AppModule module, Provider<Application> applicationProvider) {
    return new CacheDirFactory(module, applicationProvider);
  }
}
