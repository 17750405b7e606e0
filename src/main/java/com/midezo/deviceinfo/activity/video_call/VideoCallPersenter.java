/*
 * Sends each video call request with the openid, access token and imei read from DataCache at call
 * time, then hands the answer to the view. The shared request helper runs the call on an io thread
 * and delivers the result on the main thread. A code of 0 goes to the success callback. Any other
 * code sends the server message to the error callback, and a network error sends a fixed failure
 * text there.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.BaseResponse;
import com.midezo.deviceinfo.base.mvp.BasePresenter;
import com.midezo.deviceinfo.net.VideoNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Members, renewal, call account and duration requests of the current watch's video call screen.
 */
public class VideoCallPersenter implements BasePresenter {
    private final VideoCallContract.IView view;
    private final LifecycleProvider<ActivityEvent> lifecycle;
    private final VideoNetApi api;
    private final DataCache dataCache;

    public VideoCallPersenter(VideoCallContract.IView view, LifecycleProvider<ActivityEvent> lifecycle,
                              VideoNetApi api, DataCache dataCache) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.api = api;
        this.dataCache = dataCache;
    }

    public void getVideoFamilies() {
        request(api.getVideoFamilies(openid(), token(), imei()), view::showVideoFamilyList, view::showShortToast);
    }

    public void requestVideoAccount() {
        request(api.requestVideoAccount(openid(), token(), imei()), view::requestVideoPermissionSuccess, view::showAccountError);
    }

    public void submitTotalDuration(int totalDuration, boolean isBackHandDown, String videoId, int waitDuration, boolean isJuPhoon) {
        // isJuPhoon selects provider value 4, otherwise 1. The view gets back the duration and
        // flag passed in here, not values from the response.
        request(api.submitDuration(openid(), token(), imei(), videoId, totalDuration, waitDuration, isJuPhoon ? 4 : 1),
                r -> view.showPushTotalDuration(totalDuration, isBackHandDown), view::showShortToast);
    }

    /**
     * 续费信息
     */
    @Override
    public void onStart() {
        // Fetches renewal info again each time onStart is called.
        request(api.getReNew(openid(), token(), imei()), view::showReNewMessage, view::showShortToast);
    }

    private <T extends BaseResponse> void request(Observable<T> call, Consumer<T> normal, Consumer<String> abnormal) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<T>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(t -> {
                    if (t.getCode() == 0) {
                        normal.accept(t);
                    } else {
                        abnormal.accept(t.getMessage());
                    }
                }, e -> abnormal.accept("网络连接失败"));
    }

    private String openid() {
        return dataCache.getUser().getOpenid();
    }

    private String token() {
        return dataCache.getUser().getAccesstoken();
    }

    private String imei() {
        return dataCache.getDevice().getImei();
    }
}
