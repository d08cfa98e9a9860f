/*
 * A Dagger factory for the uncached MovieService. Each get call resolves the Retrofit instance
 * from retrofitProvider and passes it to AppModule.provideUncachedApiService. The service is built
 * from whatever Retrofit that provider yields at call time.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.api.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UncachedMovieServiceFactory implements Factory<MovieService> {
  private final AppModule module;
  /**
   * The constructor never calls this provider; get calls it every time. Creating the factory
   * therefore builds no Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UncachedMovieServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovieService get() {
    // A null return from provideUncachedApiService fails here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideUncachedApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieService> create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new UncachedMovieServiceFactory(module, retrofitProvider);
  }
}
