/*
 * Presenter of the more-services screen. On every RESUME event of the fragment it reloads the
 * current watch's settings and keeps the answer in juHuoDeviceInfo. Setters and commands post to
 * MoreApi through one request helper, which runs the call off the main thread, hides progress and
 * routes the answer. Each call reads the user and watch from DataCache at the moment it is made;
 * apart from loadSettings, every call expects both to be present. Unbinding also deletes the watch
 * locally and makes a remaining watch current.
 */
package com.calratix.watch.fragments.new_more;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.calratix.watch.fragments.new_more.base.MoreApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the current watch's settings whenever the screen resumes and sends the screen's settings,
 * commands and unbinding to the server.
 */
public class TxMorePresenter {
    private final TxMoreContract.IView view;
    private final LifecycleProvider<FragmentEvent> lifecycle;
    private final MoreApi api;
    private final DataCache cache;
    private final GreenDaoManager greenDaoManager;
    private JuHuoDeviceInfo juHuoDeviceInfo;

    public TxMorePresenter(IBaseView view, LifecycleProvider<FragmentEvent> lifecycle, MoreApi api, DataCache cache, GreenDaoManager greenDaoManager) {
        // The cast requires the injected view to implement TxMoreContract.IView; any other
        // IBaseView throws ClassCastException here.
        this.view = (TxMoreContract.IView) view;
        this.lifecycle = lifecycle;
        this.api = api;
        this.cache = cache;
        this.greenDaoManager = greenDaoManager;
        // Every RESUME, the first included, starts a fresh settings load.
        lifecycle.lifecycle().filter(e -> e == FragmentEvent.RESUME).subscribe(e -> loadSettings());
    }

    /**
     * Null until the first successful settings answer.
     */
    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        return juHuoDeviceInfo;
    }

    private void loadSettings() {
        // With no user or no watch in the cache, nothing is requested and the view keeps the
        // values it had.
        if (cache.getUser() == null || cache.getDevice() == null) {
            return;
        }
        request(api.getSettings(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), cache.getDevice().getImei()), info -> {
            juHuoDeviceInfo = info;
            view.setRejectStrangerCall(info.rejectStrangerCall);
            view.setVolume(info.volume);
            view.setLocationMode(info.locationMode);
        });
    }

    /**
     * done runs only on code 0, so the local state changes only after the server has accepted the
     * value.
     */
    private void setSetting(String key, int value, Consumer<BaseResponse> done) {
        request(api.setSetting(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), cache.getDevice().getImei(), key, value), done);
    }

    public void setVolumeSetting(int volume) {
        setSetting("volume", volume, r -> {
            // The kept settings and the view are updated together so they agree without a reload.
            // This expects that a settings answer has already been stored.
            juHuoDeviceInfo.volume = volume;
            view.setVolume(volume);
        });
    }

    public void setRejectStrangerCall(int status) {
        setSetting("rejectStrangerCall", status, r -> {
            juHuoDeviceInfo.rejectStrangerCall = status;
            view.setRejectStrangerCall(status);
        });
    }

    private void command(String command, Consumer<BaseResponse> done) {
        request(api.command(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), cache.getDevice().getImei(), command), done);
    }

    /**
     * type is not sent, so every find request is the same command.
     */
    public void findDevice(int type) {
        command("find", r -> view.showSuccessFind());
    }

    public void shutDownRemoteDevice() {
        // request hides this progress on any answer or error. The server's message is shown as a
        // toast even on success.
        view.showLoadingProgress();
        command("shutdown", r -> view.showShortToast(r.getMessage()));
    }

    public void resetWatch(Activity activity) {
        view.showLoadingProgress();
        command("reset", r -> view.showShortToast(r.getMessage()));
    }

    public void deleteDevice(Activity activity) {
        // The IMEI is read before the call, so the local delete removes the watch that was unbound
        // even if the cache changes meanwhile.
        view.showShuttingDownDialog();
        String imei = cache.getDevice().getImei();
        request(api.unbind(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), imei), r -> {
            DeviceInfoDao dao = greenDaoManager.getSession().getDeviceInfoDao();
            // The IMEI serves as the row key. Afterwards the first remaining watch becomes
            // current, or null if none is left, before the view returns to its first screen.
            dao.deleteByKey(imei);
            List<DeviceInfo> left = dao.queryBuilder().list();
            cache.setDevice(left.isEmpty() ? null : left.get(0));
            view.Go2First();
        });
    }

    public void call(Activity activity, String phone) {
        // Without the CALL_PHONE permission, the dialer opens with the number filled in instead of
        // placing the call.
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        activity.startActivity(new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    // Runs the call off the main thread; a normal answer goes to onNormal, any other ends in a toast.
    private <T extends BaseResponse> void request(Observable<T> call, Consumer<T> onNormal) {
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so an
        // answer that arrives later touches no view.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(t -> {
                    view.hideProgress();
                    // Code 0 means success. For example, an answer with code 1 and message "busy"
                    // only shows "busy" as a toast and never runs onNormal.
                    if (t.getCode() == 0) {
                        onNormal.accept(t);
                    } else {
                        view.showShortToast(t.getMessage());
                    }
                }, e -> {
                    view.hideProgress();
                    view.showShortToast(e.getMessage());
                });
    }

    /**
     * The watch's settings as the server answers them.
     */
    public static class JuHuoDeviceInfo extends BaseResponse {
        /**
         * Package-private, so the presenter can update them after a set succeeds.
         */
        int volume;
        int rejectStrangerCall;
        int locationMode;

        public int getOpSettingVolume() {
            return volume;
        }

        public int getOpRejectStrangeCall() {
            return rejectStrangerCall;
        }
    }
}
