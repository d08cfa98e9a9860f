package com.lanrevik.moviebrowser.di;

import com.lanrevik.moviebrowser.model.ConverterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns a new ConverterModel on each get, since the component does not cache it.
 */
public final class ConverterModelFactory implements Factory<ConverterModel> {

  private final AppModule module;

  public ConverterModelFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConverterModel get() {
    ConverterModel provided = module.provideConverterModel();
    // A null from the module fails here with an explicit message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConverterModel> create(AppModule module) {
    return new ConverterModelFactory(module);
  }
}
