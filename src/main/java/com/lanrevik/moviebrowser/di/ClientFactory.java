/*
 * Supplies the OkHttpClient by asking AppModule.provideClient for one. Each get() pulls the HTTP
 * cache and two interceptors from their providers and passes them in. If the module returns null,
 * Preconditions.checkNotNull throws with the given message instead of handing out null.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {

  private final AppModule module;
  private final Provider<Cache> httpCacheProvider;
  private final Provider<Interceptor> apiKeyInterceptorProvider;
  private final Provider<Interceptor> cacheControlInterceptorProvider;

  public ClientFactory(AppModule module, Provider<Cache> httpCacheProvider, Provider<Interceptor> apiKeyInterceptorProvider, Provider<Interceptor> cacheControlInterceptorProvider) {
    // These asserts check the arguments only when the JVM runs with assertions enabled; otherwise
    // a null is stored as given.
    assert module != null;
    this.module = module;
    assert httpCacheProvider != null;
    this.httpCacheProvider = httpCacheProvider;
    assert apiKeyInterceptorProvider != null;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
    assert cacheControlInterceptorProvider != null;
    this.cacheControlInterceptorProvider = cacheControlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(httpCacheProvider.get(), apiKeyInterceptorProvider.get(), cacheControlInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method builds the factory from the same module and three providers the constructor
   * takes.
   */
  public static Factory<OkHttpClient> create(AppModule module, Provider<Cache> httpCacheProvider, Provider<Interceptor> apiKeyInterceptorProvider, Provider<Interceptor> cacheControlInterceptorProvider) {
    return new ClientFactory(module, httpCacheProvider, apiKeyInterceptorProvider, cacheControlInterceptorProvider);
  }
}
