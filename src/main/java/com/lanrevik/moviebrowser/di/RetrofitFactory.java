/*
 * Assembles the cached Retrofit. On get(), it reads the client, the Gson converter factory and the
 * account-state converter factory from their providers and passes them in that order to
 * AppModule.provideRetrofit. A null result throws NullPointerException. DaggerAppComponent
 * supplies the cached client and memoizes this factory, so one Retrofit serves the cached service
 * and repository.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.model.AccountStateConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {

  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private final Provider<AccountStateConverterFactory> accountStateConverterFactoryProvider;

  /**
   * The asserts guard each argument only when assertions are enabled. Because the fields are
   * final, the providers stay fixed for the lifetime of this factory.
   */
  public RetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<AccountStateConverterFactory> accountStateConverterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    assert accountStateConverterFactoryProvider != null;
    this.accountStateConverterFactoryProvider = accountStateConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // accountStateConverterFactoryProvider is a bare factory, so this call gets a new converter
    // factory. The client and the Gson converter come from memoized providers and are shared.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonConverterFactoryProvider.get(), accountStateConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AppModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<AccountStateConverterFactory> accountStateConverterFactoryProvider) {
    return new RetrofitFactory(module, clientProvider, gsonConverterFactoryProvider, accountStateConverterFactoryProvider);
  }
}
