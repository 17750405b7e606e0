/*
 * Sets the protected presenter field from outside the activity. The Dagger component calls this
 * during inject.
 */
package com.midezo.deviceinfo.base.mvp;

public final class BasePresenterActivity_MembersInjector {
  private BasePresenterActivity_MembersInjector() {}

  public static <P extends BasePresenter> void injectMPresenter(BasePresenterActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
