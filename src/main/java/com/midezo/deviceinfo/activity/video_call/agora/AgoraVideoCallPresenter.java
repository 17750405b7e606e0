/*
 * Each method sends one request with the cached user's openid and access token. It runs the
 * request on the IO scheduler and delivers the result to the view on the main thread. No
 * subscription is stored by the presenter.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.BaseResponse;
import com.midezo.deviceinfo.base.mvp.BasePresenter;
import com.midezo.deviceinfo.net.VideoNetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Tells the server that an Agora call ended (its duration) or that the app hung up.
 */
public class AgoraVideoCallPresenter implements BasePresenter {
    private final AgoraVideoCallContract.IView view;
    private final VideoNetApi api;
    private final DataCache dataCache;

    public AgoraVideoCallPresenter(AgoraVideoCallContract.IView view, VideoNetApi api, DataCache dataCache) {
        this.view = view;
        this.api = api;
        this.dataCache = dataCache;
    }

    /**
     * The argument order differs from the parameters': videoId goes before the two durations, and
     * a constant 1 is sent last on every call.
     */
    public void submitTotalDuration(String imei, int totalDuration, String videoId, int waitDuration) {
        api.submitDuration(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), imei, videoId,
                totalDuration, waitDuration, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse r) -> {
                    // Only code 0 counts as success. A response with any other code reaches the
                    // same failed callback as a network error.
                    if (r.getCode() == 0) {
                        view.uploadSuccess();
                    } else {
                        view.failed();
                    }
                }, e -> view.failed());
    }

    /**
     * The call ends on the phone whatever the server answers.
     */
    public void handUpByApp(String imei, String videoId) {
        api.handUp(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), imei, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> view.handUpApp(), e -> view.handUpApp());
    }

    /**
     * Has nothing to do when the screen starts, though BasePresenterActivity calls this on every
     * onStart.
     */
    @Override
    public void onStart() {
    }
}
