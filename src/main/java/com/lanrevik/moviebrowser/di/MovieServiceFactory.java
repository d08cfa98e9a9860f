/*
 * Turns the Retrofit from its provider into a MovieService through AppModule.provideApiService and
 * refuses null. DaggerAppComponent wires it to the cached Retrofit and memoizes it.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.api.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MovieServiceFactory implements Factory<MovieService> {

  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public MovieServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovieService get() {
    // The first get() also builds the Retrofit, and through it the cached OkHttpClient, if they
    // are not yet memoized.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieService> create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new MovieServiceFactory(module, retrofitProvider);
  }
}
