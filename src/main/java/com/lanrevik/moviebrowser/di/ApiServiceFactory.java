package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.api.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a MovieService from the Retrofit instance supplied by
 * retrofitProvider; a fresh Retrofit is requested on every get().
 */
public final class ApiServiceFactory implements Factory<MovieService> {
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovieService get() {
    // A null return from provideApiService fails here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieService> create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
