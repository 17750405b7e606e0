package com.midezo.deviceinfo.base.mvp;

/**
 * A screen's presenter; onStart runs each time its screen starts.
 */
public interface BasePresenter {
    void onStart();
}
