/*
 * Builds AuthPreferences through AppModule from the SharedPreferences provider and refuses a null
 * result. The provider is read on each get(), so whether instances are shared depends on what is
 * passed in; DaggerAppComponent passes a memoized provider and also memoizes this factory.
 */
package com.lanrevik.moviebrowser.di;

import android.content.SharedPreferences;

import com.lanrevik.moviebrowser.model.AuthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthPreferencesFactory implements Factory<AuthPreferences> {

  private final AppModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthPreferencesFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthPreferences get() {
    // sharedPreferencesProvider.get() runs before the module call, so any failure there propagates
    // unchanged.
    return Preconditions.checkNotNull(
        module.provideAuthPreferences(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthPreferences> create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthPreferencesFactory(module, sharedPreferencesProvider);
  }
}
