/*
 * Declares the toast and navigation calls a view offers its presenter.
 */
package com.midezo.adddevice.base.mvp;

public interface IBaseView {
    void showToast(String msg);

    void jump2activity(Class<?> cls);
}
