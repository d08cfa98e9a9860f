/*
 * A Dagger factory that assembles the uncached MovieRepository from three dependencies. On each
 * get it resolves the MovieService, the Retrofit instance and the EventBus from their providers,
 * in that order. It then passes them to AppModule.provideUncachedMovieRepository. A null result
 * becomes a NullPointerException with a fixed message instead of reaching the caller.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.api.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class UncachedMovieRepositoryFactory implements Factory<MovieRepository> {
  private final AppModule module;
  private final Provider<MovieService> serviceProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<EventBus> eventBusProvider;

  public UncachedMovieRepositoryFactory(
      AppModule module,
      Provider<MovieService> serviceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts are checked only when Java assertions are enabled. Without them, a null
    // provider is only noticed when get calls it.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MovieRepository get() {
    // The provider arguments must stay in the order provideUncachedMovieRepository declares
    // them, since the call is positional.
    return Preconditions.checkNotNull(
        module.provideUncachedMovieRepository(
            serviceProvider.get(), retrofitProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that only wraps the constructor. The same non-null expectations therefore
   * apply to every argument passed here.
   */
  public static Factory<MovieRepository> create(
      AppModule module,
      Provider<MovieService> serviceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<EventBus> eventBusProvider) {
    return new UncachedMovieRepositoryFactory(module, serviceProvider, retrofitProvider, eventBusProvider);
  }
}
