/*
 * Runs the main screen's server calls through one helper, call, which subscribes on the io
 * scheduler, delivers on the main thread, binds to the activity lifecycle and passes on only
 * code-0 responses. checkDeviceCount syncs the server's watch list into the DeviceInfo table and
 * DataCache's current device, then asks the view to refresh. postVersion compares versions and may
 * open the update dialog. getChatGroupMembers and getAdConfig do nothing without a user in
 * DataCache, which holds the state these methods share.
 */
package com.calratix.watch.activities.main;

import com.calratix.watch.R;
import com.calratix.watch.net.HomeNetApi;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

/**
 * Device sync, version report, ad config and unread chat count of the main screen.
 */
public class MainPresenter {
    private static final String TAG = "MainPresenter";
    private final MainContract.View view;
    private final LifecycleProvider<ActivityEvent> lifecycle;
    private final HomeNetApi api;
    private final DataCache cache;
    private final GreenDaoManager daoManager;
    private final SpHelper sp;

    @Inject
    public MainPresenter(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycle, HomeNetApi api,
                         DataCache cache, GreenDaoManager daoManager, SpHelper sp) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.api = api;
        this.cache = cache;
        this.daoManager = daoManager;
        this.sp = sp;
    }

    /** Code 0 goes to onNormal on the main thread; other codes and failures are only shown. */
    private <T extends BaseResponse> void call(Observable<T> request, final Consumer<T> onNormal) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<T>bindToLifecycle())
                .subscribe(t -> {
                    if (t.getCode() == 0) {
                        onNormal.accept(t);
                    } else {
                        // For a non-zero code, the server's message is shown as a short toast and
                        // onNormal does not run.
                        ToastUtil.toastShort(t.getMessage());
                    }
                }, e -> LogUtil.e(TAG, String.valueOf(e)));
    }

    /**
     * Stores the server's watch list as the DeviceInfo rows and picks the current watch: the one
     * with imei, else the current one if still bound, else the first.
     */
    public void checkDeviceCount(final String openid, String accesstoken, final String imei) {
        call(api.getDeviceList(openid, accesstoken), r -> {
            // Null data is treated as an empty list, which makes the loop below delete every
            // stored watch.
            List<DeviceInfo> list = r.getData() == null ? new ArrayList<DeviceInfo>() : r.getData();
            DeviceInfoDao dao = daoManager.getSession().getDeviceInfoDao();
            // Stored rows whose imei is missing from the server list are deleted first; then every
            // listed watch is written with this openid.
            for (DeviceInfo old : dao.loadAll()) {
                if (find(list, old.getImei()) == null) {
                    dao.delete(old);
                }
            }
            for (DeviceInfo info : list) {
                info.setOpenid(openid);
                dao.insertOrReplace(info);
            }
            // Example: with list [A, B], a null imei and cached device B, B is chosen. If the
            // cached device is C, no longer listed, A is chosen. With an empty list, current stays
            // null and the cached device is cleared.
            DeviceInfo current = find(list, imei);
            if (current == null && cache.getDevice() != null) {
                current = find(list, cache.getDevice().getImei());
            }
            if (current == null && !list.isEmpty()) {
                current = list.get(0);
            }
            cache.setDevice(current);
            view.updataeLocalDevices();
        });
    }

    /**
     * Linear search comparing each listed imei with equals; the first match wins and no match
     * gives null.
     */
    private static DeviceInfo find(List<DeviceInfo> list, String imei) {
        for (DeviceInfo info : list) {
            if (info.getImei().equals(imei)) {
                return info;
            }
        }
        return null;
    }

    /** Reports this app's version; a newer one on the server opens the update dialog. */
    public void postVersion(String openid, final String versionName, String deviceId, String channelName) {
        // Requires a user in DataCache, since the access token is read from it without a check.
        call(api.postVersion(openid, cache.getUser().getAccesstoken(), versionName, deviceId, channelName), r -> {
            // Only a strictly newer server version opens the dialog: server 1.2.10 against local
            // 1.2.9 gives 10 − 9 = 1, which is above 0.
            if (r.getVersion() != null && compareVersion(r.getVersion(), versionName) > 0) {
                // The server url is resolved against base_url, so a relative path becomes
                // absolute. When resolve returns null, the raw url is passed on instead.
                HttpUrl url = HttpUrl.parse(MyApplication.getContext().getString(R.string.base_url)).resolve(r.getUrl());
                view.showUpdateDialog(r.getContent(), url == null ? r.getUrl() : url.toString(), r.getCompulsoryRenewal(), r.getVersion());
            }
        });
    }

    /**
     * Compares dot-separated parts as numbers from left to right, with missing parts as 0, and
     * returns the first nonzero difference. Example: "2.0" against "2.0.1" gives 2−2, 0−0, then
     * 0−1 = −1. A null b is treated as "".
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        // Non-digits are stripped from each part, so "3-beta" counts as 3 and a part with no
        // digits, or past the end, counts as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Unread chat messages of the current watch's group. */
    public void getChatGroupMembers() {
        UserInfo user = cache.getUser();
        // Without a user or a current watch there is nothing to ask about, so no request is sent.
        if (user == null || cache.getDevice() == null) {
            return;
        }
        call(api.getChatUnread(user.getOpenid(), user.getAccesstoken(), cache.getDevice().getImei()),
                r -> view.setChatNumber(r.getCount()));
    }

    /** Stores the ad config under "ad_config" for the splash screen. */
    public void getAdConfig() {
        UserInfo user = cache.getUser();
        if (user == null) {
            return;
        }
        call(api.getAdConfig(user.getOpenid(), user.getAccesstoken()), r -> {
            // The whole response object is saved as JSON text; on a failed or non-zero response
            // neither key changes.
            sp.putString("ad_config", new Gson().toJson(r));
            sp.putBoolean("update_ad_config", false);
        });
    }
}
