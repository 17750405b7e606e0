/*
 * Dagger factory that supplies the fragment lifecycle by calling TxMoreModule's
 * providerLifecycleProvider on each get(). A null result is rejected with an exception instead of
 * being injected.
 */
package com.calratix.watch.fragments.new_more;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxMoreModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final TxMoreModule module;

  public TxMoreModule_ProviderLifecycleProviderFactory(TxMoreModule module) {

    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {  
    // Throws a NullPointerException with this message if the module was built with a null
    // lifecycle.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<FragmentEvent>> create(TxMoreModule module) {  
    return new TxMoreModule_ProviderLifecycleProviderFactory(module);
  }
}
