/*
 * A Dagger factory for the AccountStateConverterFactory. Each get call asks
 * AppModule.provideAccountStateConverterFactory for a converter factory and fails fast if it
 * receives null. It has no other dependencies, so the module is the only state it keeps.
 */
package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.model.AccountStateConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns a new AccountStateConverterFactory on each get, since the component does not cache it.
 */
public final class AccountStateConverterFactoryFactory implements Factory<AccountStateConverterFactory> {

  private final AppModule module;

  public AccountStateConverterFactoryFactory(AppModule module) {
    // The assert runs only when Java assertions are enabled. With them off, a null module is
    // stored and then fails as a NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountStateConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideAccountStateConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountStateConverterFactory> create(AppModule module) {
    return new AccountStateConverterFactoryFactory(module);
  }
}
