/*
 * A Dagger factory for the cache-control Interceptor. Each get call resolves the Application from
 * applicationProvider and passes it to AppModule.provideCacheControlInterceptor. A non-null result
 * is returned as it comes back.
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Supplies the cache-control interceptor built by AppModule from the Application instance.
 */
public final class CacheControlInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;
  /**
   * This provider is read on every get call, not in the constructor. Creating the factory
   * therefore never touches the Application, which is resolved only when an Interceptor is
   * requested.
   */
  private final Provider<Application> applicationProvider;

  public CacheControlInterceptorFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Interceptor get() {
    // Null from provideCacheControlInterceptor is rejected here rather than injected.
    return Preconditions.checkNotNull(
        module.provideCacheControlInterceptor(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new CacheControlInterceptorFactory(module, applicationProvider);
  }
}
