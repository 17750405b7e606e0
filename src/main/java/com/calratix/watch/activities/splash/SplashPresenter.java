/*
 * Fetches the signed-in user's watch list, replaces the local DeviceInfo table with it, picks the
 * current watch in DataCache, then tells the view whether loading worked. setupListeners, run by
 * the members injector right after construction, hands this presenter to its view.
 */
package com.calratix.watch.activities.splash;

import com.calratix.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the signed-in user's watches into the local DeviceInfo table before the splash leaves.
 */
public class SplashPresenter extends SplashBasePresent<SplashContract.View> {
    private LifecycleProvider<ActivityEvent> lifecycle;
    private GreenDaoManager greenDaoManager;

    @Inject
    public SplashPresenter(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycle, HomeNetApi api,
                           DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, api, dataCache);
        this.lifecycle = lifecycle;
        this.greenDaoManager = greenDaoManager;
    }

    /**
     * Called from SplashPresenter_MembersInjector after the constructor, when super has already
     * set view.
     */
    @Inject
    void setupListeners() {
        view.setPresenter(this);
    }

    public void getChatGroupMembers() {
        // A user must already be in DataCache before this is called, since its openid and token
        // are read directly.
        UserInfo user = dataCache.getUser();
        api.getDeviceList(user.getOpenid(), user.getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    // A non-zero code or null data counts as failure, but an empty list counts as
                    // success with no current watch.
                    if (response.getCode() != 0 || response.getData() == null) {
                        view.getFail();
                        return;
                    }
                    saveDevices(response.getData());
                    view.getSuccess();
                }, throwable -> view.getFail());
    }

    /**
     * Replaces the stored watches; the current watch stays current while it is still bound,
     * otherwise the first one is.
     */
    private void saveDevices(List<DeviceInfo> devices) {
        // Example: with cached imei B and a new list [A, B], B stays current; with [A], A becomes
        // current; with an empty list, the cached device becomes null. load finds B only because
        // deleteAll and the insert ran first.
        DeviceInfoDao dao = greenDaoManager.getSession().getDeviceInfoDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(devices);
        DeviceInfo current = dataCache.getDevice() == null ? null : dao.load(dataCache.getDevice().getImei());
        if (current == null && !devices.isEmpty()) {
            current = devices.get(0);
        }
        dataCache.setDevice(current);
    }
}
