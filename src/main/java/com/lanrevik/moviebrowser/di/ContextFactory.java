package com.lanrevik.moviebrowser.di;

import android.app.Application;

import c.as;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an "as" built by AppModule from the Application instance.
 */
public final class ContextFactory implements Factory<as> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public as get() {
    // Null from provideContext is rejected here rather than injected.
    return Preconditions.checkNotNull(
        module.provideContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<as> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }
}
