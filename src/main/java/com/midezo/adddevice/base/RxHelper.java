package com.midezo.adddevice.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread, delivers on the main thread and ends it with the screen.
 */
public class RxHelper<T> {

    public <R> ObservableTransformer<R, R> io_main(final LifecycleProvider<T> lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<R>bindToLifecycle());
    }
}
