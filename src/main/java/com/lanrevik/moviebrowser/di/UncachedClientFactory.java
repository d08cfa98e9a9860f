/*
 * A Dagger factory for the uncached OkHttpClient. Each get call pulls the API key Interceptor from
 * its provider and then hands it to AppModule.provideUncachedClient. This class keeps no built
 * client, so every request for a client runs through the provider again.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the uncached OkHttpClient built by AppModule from the API key interceptor.
 */
public final class UncachedClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<Interceptor> apiKeyInterceptorProvider;

  /**
   * Both asserts run only with Java assertions enabled. With them off, a null argument is stored
   * here and fails later when get dereferences it.
   */
  public UncachedClientFactory(AppModule module, Provider<Interceptor> apiKeyInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert apiKeyInterceptorProvider != null;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Null from provideUncachedClient is rejected here rather than injected.
    return Preconditions.checkNotNull(
        module.provideUncachedClient(apiKeyInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Interceptor> apiKeyInterceptorProvider) {
    return new UncachedClientFactory(module, apiKeyInterceptorProvider);
  }
}
