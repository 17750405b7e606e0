/*
 * Actions a presenter may ask of its screen: the loading dialog, toasts, starting other screens
 * and finishing. BasePresenterActivity implements all of them.
 */
package com.midezo.deviceinfo.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

public interface IBaseView {
    void dismissLoadingDialog();

    void showLoading(int resId);

    void showShortToast(String text);

    void showLongToast(String text);

    void jump2activity(Intent intent);

    void jump2activity(Class clazz);

    void jump2activityWithData(String key, Parcelable value, Class clazz);

    void finishSelf();
}
