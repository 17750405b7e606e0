/*
 * Hands SplashModule's view to Dagger for SplashPresenter, rejecting a null view with
 * NullPointerException at get time rather than when the factory is created.
 */
package com.calratix.watch.activities.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvidesViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvidesViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor.
   */
  public static Factory<SplashContract.View> create(SplashModule module) {
    return new SplashModule_ProvidesViewFactory(module);
  }
}
