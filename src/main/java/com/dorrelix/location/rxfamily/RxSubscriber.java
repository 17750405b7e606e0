/*
 * Base observer for the location module's server answers. Subclasses implement onNormal and may
 * override onAbnormal, while transport failures go to onError instead of onNext.
 */
package com.dorrelix.location.rxfamily;

import com.dorrelix.location.R;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends an answer with code 0 to onNormal and any other to onAbnormal, which shows its message.
 */
public abstract class RxSubscriber<T extends BaseResponse> implements Observer<T> {

    public abstract void onNormal(T t);

    public void onAbnormal(T t) {
        ToastUtil.toastShort(t.getMessage());
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Example: code 0 reaches onNormal; code 1 or -1 goes to onAbnormal.
        if (t.getCode() == 0) {
            onNormal(t);
        } else {
            onAbnormal(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("RxSubscriber", String.valueOf(e));
        // The toast uses the application context, so it works even when no screen is in front.
        ToastUtil.toastShort(MyApplication.getContext(), R.string.location_net_error);
    }

    @Override
    public void onComplete() {
    }
}
