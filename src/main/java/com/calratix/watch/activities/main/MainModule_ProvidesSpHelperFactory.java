/*
 * Supplies an SpHelper from MainModule to Dagger. Every get calls providesSpHelper afresh, and a
 * null result throws NullPointerException with the stated message.
 */
package com.calratix.watch.activities.main;

import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesSpHelperFactory implements Factory<SpHelper> {
  private final MainModule module;

  public MainModule_ProvidesSpHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SpHelper get() {
    return Preconditions.checkNotNull(
        module.providesSpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; nothing is created until get.
   */
  public static Factory<SpHelper> create(MainModule module) {
    return new MainModule_ProvidesSpHelperFactory(module);
  }
}
