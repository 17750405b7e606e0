/*
 * Debug entry screen that hosts MineFragment on its own. onCreate sets the layout and injects
 * MineNetApi and DataCache through a Dagger component built on the application component. It then
 * starts a background download of the user's related devices and adds the fragment. The download
 * fetches chat-group and owned devices for the cached user's openid and access token, and writes
 * each one into the local GreenDAO device table.
 */
package debug.home;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.dorrelix.mine.function.home.MineFragment;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.response.RelatedDevicesResponse;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.ActivityUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * description: 调试代码
 */

public class EntranceActivity extends BaseActivity {

    /**
     * Both fields stay null until initDagger() runs, and initDevicesInfo() dereferences both of
     * them.
     */
    @Inject
    MineNetApi mNetApi;
    @Inject
    DataCache mDataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.module_mine_simple_act);

        // Injection must come before initDevicesInfo(), which calls mNetApi and mDataCache;
        // swapping these two lines would throw a NullPointerException.
        initDagger();
        initDevicesInfo();

        MineFragment contentFragment = MineFragment.newInstance();
        // The container id must exist in the layout set above, so this step runs after
        // setContentView.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), contentFragment, R.id.fragment_container);

    }

    private void initDagger() {
        DaggerEntranceComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);
    }

    private void initDevicesInfo() {
        // Requires a cached user, since getUser() returning null would throw here before any
        // request is sent. Both subscribeOn and observeOn use the io scheduler, so onNormal and
        // its database writes run off the main thread.
        mNetApi.queryRelatedDevices(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber<RelatedDevicesResponse>() {
                    @Override
                    public void onNormal(RelatedDevicesResponse relatedDevicesResponse) {

                        // Chat-group devices use the server's sex value. The avatar fills two
                        // consecutive constructor arguments, followed by an empty string and two
                        // fixed 1 values.
                        for (ChatGroupDevicesInfo chatGroupDevicesInfo : relatedDevicesResponse.getChatGroupDevices()) {
                            DeviceInfo device = new DeviceInfo(chatGroupDevicesInfo.getImei(),
                                    mDataCache.getUser().getOpenid(),
                                    chatGroupDevicesInfo.getVendor(),
                                    chatGroupDevicesInfo.getName(),
                                    chatGroupDevicesInfo.getPhone(),
                                    chatGroupDevicesInfo.getAvator(),
                                    chatGroupDevicesInfo.getAvator(),
                                    chatGroupDevicesInfo.getSex(),// 性别
                                    "",
                                    1,
                                    1,
                                    chatGroupDevicesInfo.getSupportVideoCall(),
                                    chatGroupDevicesInfo.getSupportStep(),
                                    chatGroupDevicesInfo.getSupportPhoto(),
                                    chatGroupDevicesInfo.getSupportFindDevice(),
                                    chatGroupDevicesInfo.getSupportFlow(),
                                    chatGroupDevicesInfo.getSupportReward(),
                                    chatGroupDevicesInfo.getVideoTime(),
                                    chatGroupDevicesInfo.getWaitDuration(),
                                    chatGroupDevicesInfo.getVideoId());
                            // insertOrReplace overwrites any stored row with the same key instead
                            // of failing, so running this again refreshes existing entries rather
                            // than duplicating them.
                            GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
                        }

                        // Runs after the chat-group loop, so when both lists yield a row with the
                        // same key, the owned-device values are the ones left in the table.
                        for (OwnedDevicesInfo ownedDevicesInfo : relatedDevicesResponse.getOwnedDevices()) {

                            // Owned devices take no sex value from the response: the literal "boy"
                            // is stored for every one of them, and the other fields are mapped as
                            // in the chat-group case.
                            DeviceInfo device = new DeviceInfo(ownedDevicesInfo.getImei(),
                                    mDataCache.getUser().getOpenid(),
                                    ownedDevicesInfo.getVendor(),
                                    ownedDevicesInfo.getName(),
                                    ownedDevicesInfo.getPhone(),
                                    ownedDevicesInfo.getAvator(),
                                    ownedDevicesInfo.getAvator(),
                                    "boy",// 性别
                                    "",
                                    1,
                                    1,
                                    ownedDevicesInfo.getSupportVideoCall(),
                                    ownedDevicesInfo.getSupportStep(),
                                    ownedDevicesInfo.getSupportPhoto(),
                                    ownedDevicesInfo.getSupportFindDevice(),
                                    ownedDevicesInfo.getSupportFlow(),
                                    ownedDevicesInfo.getSupportReward(),
                                    ownedDevicesInfo.getVideoTime(),
                                    ownedDevicesInfo.getWaitDuration(),
                                    ownedDevicesInfo.getVideoId());
                            GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
                        }
                    }
                });
    }

}
