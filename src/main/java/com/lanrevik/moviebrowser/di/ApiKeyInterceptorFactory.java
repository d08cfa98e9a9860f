/*
 * Factory that asks AppModule for a new ApiKeyInterceptor on each get() and throws
 * NullPointerException if the module returns null.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiKeyInterceptorFactory implements Factory<Interceptor> {
  
  private final AppModule module;

  public ApiKeyInterceptorFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {  
    // DaggerAppComponent memoizes this factory, so the cached and uncached clients share one
    // interceptor.
    return Preconditions.checkNotNull(
        module.provideApiKeyInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(AppModule module) {
    return new ApiKeyInterceptorFactory(module);
  }
}
