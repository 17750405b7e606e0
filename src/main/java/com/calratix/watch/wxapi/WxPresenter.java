/*
 * Sends the account and password to the server. The request runs on an io thread, delivers its
 * result on the main thread and is bound to the activity lifecycle. On success it resets device
 * data if the account changed, caches the user, stores the credentials and login type, starts the
 * push connection and opens the main screen. Failures reach the view as a toast: the server's
 * message for a rejected login, or a fixed text for a network error.
 */
package com.calratix.watch.wxapi;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calratix.watch.activities.main.MainActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Account login: the server checks account and password; the signed-in user is kept in DataCache.
 */
public class WxPresenter {
    /**
     * LOGIN_TYPE of an account + password login (the type whose stored account/password
     * MqttEventbus removes).
     */
    public static final int LOGIN_TYPE_ACCOUNT = 3;

    private IBaseView view;
    private LifecycleProvider<ActivityEvent> lifecycle;
    private RxHelper<ActivityEvent> rxHelper;
    private JokeNetApi netApi;
    private DaoSession daoSession;
    private SpHelper spHelper;
    private DataCache cache;

    @Inject
    public WxPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycle, RxHelper<ActivityEvent> rxHelper,
                       JokeNetApi netApi, DaoSession daoSession, SpHelper spHelper, DataCache cache) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.rxHelper = rxHelper;
        this.netApi = netApi;
        this.daoSession = daoSession;
        this.spHelper = spHelper;
        this.cache = cache;
    }

    public void login(final String account, final String password) {
        netApi.login(account, password)
                .compose(rxHelper.<JokeNetApi.LoginResponse>io_main(lifecycle))
                .subscribe(response -> {
                    // Code 0 with a data body is the only success; any other code, or a null body,
                    // shows the server's message and leaves everything stored unchanged.
                    if (response.getCode() != 0 || response.getData() == null) {
                        view.showToast(response.getMessage());
                        return;
                    }
                    UserInfo user = response.getData();
                    // Another account's watches are not shown to this one.
                    if (cache.getUser() == null || !TextUtils.equals(cache.getUser().getOpenid(), user.getOpenid())) {
                        // Every stored device row and the cached current device are cleared when
                        // no user was cached or the openid differs; the same user logging in again
                        // keeps them.
                        daoSession.getDeviceInfoDao().deleteAll();
                        cache.setDevice(null);
                    }
                    cache.setUser(user);
                    // Saved so the login screen can fill both fields next time; the password is
                    // stored as typed.
                    spHelper.putString("account", account);
                    spHelper.putString("password", password);
                    spHelper.putString("openid", user.getOpenid());
                    // Written to the default shared preferences, not through spHelper.
                    PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                            .putInt("LOGIN_TYPE", LOGIN_TYPE_ACCOUNT).apply();
                    // the push connection, as the splash screen starts it for a signed-in user
                    MqttConfig.getInstance().init(cache);
                    // Last step, so the main screen opens only after the cache and the preferences
                    // are written.
                    view.jump2activity(MainActivity.class);
                }, throwable -> view.showToast("网络连接失败，请稍后重试"));
    }
}
