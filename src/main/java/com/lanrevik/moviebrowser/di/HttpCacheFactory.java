/*
 * Builds the OkHttp disk Cache through AppModule in the directory supplied by cacheDirProvider.
 * Only the cached client uses it.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HttpCacheFactory implements Factory<Cache> {

  private final AppModule module;
  private final Provider<File> cacheDirProvider;

  public HttpCacheFactory(AppModule module, Provider<File> cacheDirProvider) {
    assert module != null;
    this.module = module;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public Cache get() {
    // DaggerAppComponent memoizes this provider, so the cached client works with a single Cache
    // object over a single directory.
    return Preconditions.checkNotNull(
        module.provideCache(cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(AppModule module, Provider<File> cacheDirProvider) {
    return new HttpCacheFactory(module, cacheDirProvider);
  }
}
