/*
 * Factory that delegates to AppModule.provideEventBus and rejects a null result.
 */
package com.lanrevik.moviebrowser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<EventBus> {

  private final AppModule module;

  public EventBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // If called again without memoization, the module returns EventBus.getDefault() rather than
    // building a second bus.
    return Preconditions.checkNotNull(
        module.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(AppModule module) {
    return new EventBusFactory(module);
  }
}
