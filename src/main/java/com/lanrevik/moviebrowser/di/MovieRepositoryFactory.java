/*
 * Builds a MovieRepository through AppModule.provideMovieRepository from a service, a Retrofit and
 * an EventBus provider. DaggerAppComponent passes it the cached service and Retrofit and memoizes
 * the result. That repository is then handed to every presenter except AccountPresenter.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.api.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class MovieRepositoryFactory implements Factory<MovieRepository> {

  private final AppModule module;
  private final Provider<MovieService> movieServiceProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * Each argument is checked for null only when assertions are enabled; otherwise a null provider
   * fails at the first get().
   */
  public MovieRepositoryFactory(AppModule module, Provider<MovieService> movieServiceProvider, Provider<Retrofit> retrofitProvider, Provider<EventBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert movieServiceProvider != null;
    this.movieServiceProvider = movieServiceProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MovieRepository get() {
    // Arguments resolve left to right, so the service, and through it the Retrofit, is built
    // before retrofitProvider is read. With memoized providers, both calls yield the same
    // Retrofit.
    return Preconditions.checkNotNull(
        module.provideMovieRepository(movieServiceProvider.get(), retrofitProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieRepository> create(AppModule module, Provider<MovieService> movieServiceProvider, Provider<Retrofit> retrofitProvider, Provider<EventBus> eventBusProvider) {
    return new MovieRepositoryFactory(module, movieServiceProvider, retrofitProvider, eventBusProvider);
  }
}
