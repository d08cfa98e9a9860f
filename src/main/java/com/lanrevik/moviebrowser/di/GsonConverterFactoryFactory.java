/*
 * Wraps the Gson from its provider in a Retrofit GsonConverterFactory through AppModule and
 * refuses null. DaggerAppComponent memoizes it, so the cached and uncached Retrofit instances
 * share one converter factory and one Gson.
 */
package com.lanrevik.moviebrowser.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {

  private final AppModule module;
  private final Provider<Gson> gsonProvider;

  public GsonConverterFactoryFactory(AppModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // gsonProvider is read on every get(); without memoization upstream, each call would wrap a
    // different Gson.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(AppModule module, Provider<Gson> gsonProvider) {
    return new GsonConverterFactoryFactory(module, gsonProvider);
  }
}
