package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the uncached OkHttpClient built by AppModule from the API key interceptor.
 */
public final class ClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<Interceptor> contextProvider;

  public ClientFactory(AppModule module, Provider<Interceptor> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Null from provideClient is rejected here rather than injected.
    return Preconditions.checkNotNull(
        module.provideClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Interceptor> contextProvider) {
    return new ClientFactory(module, contextProvider);
  }
}
