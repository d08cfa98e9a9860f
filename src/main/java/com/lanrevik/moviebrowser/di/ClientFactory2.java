package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the cached OkHttpClient with disk cache and both interceptors.
 */
public final class ClientFactory2 implements Factory<OkHttpClient> {

  private final AppModule module;
  private final Provider<Cache> httpCacheProvider;
  private final Provider<Interceptor> apiKeyInterceptorProvider;
  /**
   * Despite its name, this provider yields the cache-control interceptor, passed as the third
   * argument.
   */
  private final Provider<Interceptor> contextProvider;

  public ClientFactory2(AppModule module, Provider<Cache> httpCacheProvider, Provider<Interceptor> apiKeyInterceptorProvider, Provider<Interceptor> contextProvider) {
    assert module != null;
    this.module = module;
    assert httpCacheProvider != null;
    this.httpCacheProvider = httpCacheProvider;
    assert apiKeyInterceptorProvider != null;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided =
        module.provideClient(httpCacheProvider.get(), apiKeyInterceptorProvider.get(), contextProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Cache> httpCacheProvider, Provider<Interceptor> apiKeyInterceptorProvider, Provider<Interceptor> contextProvider) {
    return new ClientFactory2(module, httpCacheProvider, apiKeyInterceptorProvider, contextProvider);
  }
}
