/*
 * Sets a fragment's mPresenter from a provider, calling get once per injection.
 */
package com.calratix.watch.fragments.new_more.base;

import javax.inject.Provider;

public final class BasePresenterFragment_MembersInjector {
  private BasePresenterFragment_MembersInjector() {}

  public static <P> void injectMPresenter(BasePresenterFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
