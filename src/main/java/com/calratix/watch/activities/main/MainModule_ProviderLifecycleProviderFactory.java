/*
 * Supplies MainModule's lifecycle provider to Dagger and fails with NullPointerException if the
 * module returns null. Each get calls the module again, and the module returns the same stored
 * object.
 */
package com.calratix.watch.activities.main;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final MainModule module;

  public MainModule_ProviderLifecycleProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is what DaggerMainComponent calls; it only stores the module and does not call it.
   */
  public static Factory<LifecycleProvider<ActivityEvent>> create(MainModule module) {
    return new MainModule_ProviderLifecycleProviderFactory(module);
  }
}
