package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.model.AccountStateConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the uncached Retrofit through provideUncachedRetrofit from the uncached client, a Gson
 * converter factory and an AccountStateConverterFactory.
 */
public final class UncachedRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  /**
   * Named callAdapterFactoryProvider but it yields the AccountStateConverterFactory, passed as
   * provideUncachedRetrofit's third argument.
   */
  private final Provider<AccountStateConverterFactory> callAdapterFactoryProvider;

  public UncachedRetrofitFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AccountStateConverterFactory> callAdapterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    assert callAdapterFactoryProvider != null;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are positional: client, Gson converter factory, then AccountStateConverterFactory; swapping the
    // two factory providers changes what provideUncachedRetrofit receives.
    return Preconditions.checkNotNull(
        module.provideUncachedRetrofit(
            clientProvider.get(),
            gsonConverterFactoryProvider.get(),
            callAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<AccountStateConverterFactory> callAdapterFactoryProvider) {
    return new UncachedRetrofitFactory(
        module, clientProvider, gsonConverterFactoryProvider, callAdapterFactoryProvider);
  }
}
