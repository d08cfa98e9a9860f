package com.lanrevik.moviebrowser.di;

import c.as;
import c.ay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an "ay" built by AppModule from the "as" the ContextFactory provides.
 */
public final class ClientFactory implements Factory<ay> {
  private final AppModule module;
  private final Provider<as> contextProvider;

  public ClientFactory(AppModule module, Provider<as> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ay get() {
    // Null from provideClient is rejected here rather than injected.
    return Preconditions.checkNotNull(
        module.provideClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ay> create(AppModule module, Provider<as> contextProvider) {
    return new ClientFactory(module, contextProvider);
  }
}
