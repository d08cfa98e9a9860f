package com.lanrevik.moviebrowser.di;

import c.ay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance from the "ay", a Gson converter factory and an
 * AccountStateConverterFactory.
 */
public final class RetrofitFactory2 implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<ay> clientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  /**
   * Named callAdapterFactoryProvider but it yields an AccountStateConverterFactory, passed as
   * provideRetrofit's third argument.
   */
  private final Provider<com.lanrevik.moviebrowser.model.AccountStateConverterFactory>
      callAdapterFactoryProvider;

  public RetrofitFactory2(
      AppModule module,
      Provider<ay> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<com.lanrevik.moviebrowser.model.AccountStateConverterFactory>
          callAdapterFactoryProvider) {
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
    // Arguments are positional: client, Gson converter factory, then AccountStateConverterFactory;
    // swapping the two factory providers changes what provideRetrofit receives.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            clientProvider.get(),
            gsonConverterFactoryProvider.get(),
            callAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      AppModule module,
      Provider<ay> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<com.lanrevik.moviebrowser.model.AccountStateConverterFactory>
          callAdapterFactoryProvider) {
    return new RetrofitFactory2(
        module, clientProvider, gsonConverterFactoryProvider, callAdapterFactoryProvider);
  }
}
