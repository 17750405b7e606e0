/*
 * Lets Dagger obtain SplashModule's lifecycle provider. Each get calls the module and throws
 * NullPointerException with the stated message if it returns null, so SplashPresenter always
 * receives a non-null lifecycle.
 */
package com.calratix.watch.activities.splash;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final SplashModule module;

  public SplashModule_ProviderLifecycleProviderFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; the module is not called until get.
   */
  public static Factory<LifecycleProvider<ActivityEvent>> create(SplashModule module) {
    return new SplashModule_ProviderLifecycleProviderFactory(module);
  }
}
