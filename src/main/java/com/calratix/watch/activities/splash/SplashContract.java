/*
 * View side of the splash screen; SplashPresenter reports the device load through getSuccess or
 * getFail.
 */
package com.calratix.watch.activities.splash;

import android.content.Context;

public interface SplashContract {
    interface View {
        Context getContext();

        void getSuccess();

        void getFail();

        void setPresenter(SplashPresenter presenter);
    }
}
