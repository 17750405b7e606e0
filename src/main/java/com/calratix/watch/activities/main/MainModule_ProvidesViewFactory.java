/*
 * Hands MainModule's stored view to Dagger on each get, rejecting a null view with
 * NullPointerException so MainPresenter never receives null.
 */
package com.calratix.watch.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvidesViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory does not touch the module; the view is read at get time.
   */
  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvidesViewFactory(module);
  }
}
