/*
 * Base observer for the mine module's server answers; subclasses supply only onNormal.
 */
package com.dorrelix.mine.rxfamily;

import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends an answer with code 0 to onNormal; any other code only shows the server's message.
 */
public abstract class RxSubscriber<T extends BaseResponse> implements Observer<T> {

    public abstract void onNormal(T t);

    /**
     * The Disposable is not kept, so the request cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t.getCode() == 0) {
            onNormal(t);
        } else {
            ToastUtil.toastShort(t.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Failures such as network errors are only logged; the user sees no message.
        LogUtil.e("RxSubscriber", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
