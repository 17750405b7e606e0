/*
 * Home tab that picks a current watch from those stored in the local database and mirrors that
 * choice into DataCache. It renders the watch's name, phone, avatar, unread chat count, bind-phone
 * status and last address from fields it holds. Every setter and every network answer writes a
 * field and then calls show, which rebuilds all views, including one clickable row per stored
 * watch. show returns early until onCreateView has bound the views, so calls made before then only
 * update fields.
 */
package com.calratix.watch.fragments.new_homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.activities.morefunction.MoreActivity;
import com.dorrelix.location.function.location.LocationActivity;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Home tab: the current watch, the stored watches to switch between, unread chat count,
 * bind-phone status and the watch's last location, with the ways into more services and location.
 */
public class TxNewHomeFragment extends BaseFragment {
    /**
     * The current watch is written back to this shared cache whenever the selection changes.
     */
    private final DataCache cache = MyApplication.getAppComponent().getDataCache();
    private List<DeviceInfo> devices = new ArrayList<>();
    private DeviceInfo current;
    private int chatNumber;
    private int bindPhoneStatus;
    /**
     * Address of the current watch's last location; setCurrentDeviceInfo clears it when the watch
     * changes.
     */
    private String location = "";
    private ImageView ivAvatar;
    private TextView tvName, tvPhone, tvChat, tvBindPhone, tvLocation;
    private LinearLayout llDevices;

    public static TxNewHomeFragment newInstance(int status) {
        TxNewHomeFragment fragment = new TxNewHomeFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "status" key, the phone counts as bound (1), the only value
        // show displays as bound.
        bindPhoneStatus = getArguments() == null ? 1 : getArguments().getInt("status", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tx_new_home, container, false);
        ivAvatar = view.findViewById(R.id.iv_home_avatar);
        tvName = view.findViewById(R.id.tv_home_name);
        tvPhone = view.findViewById(R.id.tv_home_phone);
        tvChat = view.findViewById(R.id.tv_home_chat_number);
        tvBindPhone = view.findViewById(R.id.tv_home_bind_phone);
        tvLocation = view.findViewById(R.id.tv_home_location);
        llDevices = view.findViewById(R.id.ll_home_devices);
        // Both buttons do nothing while no watch is current.
        view.findViewById(R.id.btn_home_more).setOnClickListener(v -> open(MoreActivity.class));
        view.findViewById(R.id.btn_home_location).setOnClickListener(v -> open(LocationActivity.class));
        updateDevices();
        refreshLocationMessage();
        return view;
    }

    private void open(Class<?> screen) {
        if (current != null) {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    /** Reloads the stored watches; the current one follows DataCache, else the first. */
    public void updateDevices() {
        devices = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().loadAll();
        DeviceInfo cached = cache.getDevice();
        // Example: with stored watches A, B and C and B in the cache, the pick is B. If the cache
        // holds D, which is not stored, the pick is A. With no stored watches the pick is null,
        // whatever the cache holds.
        DeviceInfo pick = devices.isEmpty() ? null : devices.get(0);
        for (DeviceInfo info : devices) {
            if (cached != null && info.getImei().equals(cached.getImei())) {
                pick = info;
            }
        }
        current = pick;
        // Writes the cache only when the pick differs by IMEI: the cache is empty and a pick
        // exists, or the cache is set and the pick is null or has another IMEI. Equal IMEIs leave
        // the cached object untouched.
        if (cached == null ? pick != null : pick == null || !pick.getImei().equals(cached.getImei())) {
            cache.setDevice(pick);
        }
        show();
    }

    public void refreshDevices() {
        updateDevices();
    }

    /** Asks the main screen for the current watch's unread chat count. */
    public void requestUserMsg() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getChatGroupMembers();
        }
    }

    /** Asks the server for the current watch's last location and shows its address. */
    public void refreshLocationMessage() {
        UserInfo user = cache.getUser();
        // The watch is captured so the answer can be matched against whatever watch is current
        // when it arrives.
        final DeviceInfo device = current;
        if (user == null || device == null) {
            return;
        }
        MyApplication.getAppComponent().provideRetrofit().build().create(LocationNetApi.class)
                .queryLastLocus(device.getVendor(), device.getImei(), user.getOpenid(), user.getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // A reply for a watch that is no longer current is dropped, so quick switching
                    // cannot show one watch's address under another. A non-zero code is ignored
                    // silently, and a null location becomes an empty address.
                    if (r.getCode() == 0 && current != null && device.getImei().equals(current.getImei())) {
                        location = r.getLocation() == null ? "" : r.getLocation().getAddress();
                        show();
                    }
                }, e -> LogUtil.e("TxNewHomeFragment", String.valueOf(e)));
    }

    public DeviceInfo getCurrentDeviceInfo() {
        return current;
    }

    public void setCurrentDeviceInfo(DeviceInfo deviceInfo) {
        // The address is kept only when both the old and the new watch exist and share an IMEI;
        // any other change, null on either side included, clears it.
        if (current == null || deviceInfo == null || !current.getImei().equals(deviceInfo.getImei())) {
            location = "";
        }
        current = deviceInfo;
        cache.setDevice(deviceInfo);
        show();
    }

    public void unbindSelectDeviceInfo() {
        // Clears the selection and the cached device but not the list, so the rows stay until
        // updateDevices reloads it.
        setCurrentDeviceInfo(null);
    }

    public void setChatNumber(int number) {
        chatNumber = number;
        show();
    }

    public void setBindPhoneStatus(int status) {
        bindPhoneStatus = status;
        show();
    }

    private void show() {
        // tvName being set marks the views as bound; isAdded keeps getString from running while
        // the fragment is detached.
        if (tvName == null || !isAdded()) {
            return;
        }
        tvName.setText(current == null ? getString(R.string.home_no_device) : current.getName());
        tvPhone.setText(current == null ? "" : current.getPhone());
        // Only the exact value "girl" selects the girl avatar; any other value, or no watch, shows
        // the boy avatar.
        ivAvatar.setImageResource(current != null && "girl".equals(current.getSex()) ? R.drawable.home_avatar_girl : R.drawable.home_avatar_boy);
        tvChat.setText(getString(R.string.home_chat_number, chatNumber));
        tvBindPhone.setText(bindPhoneStatus == 1 ? R.string.home_phone_bound : R.string.home_phone_unbound);
        tvLocation.setText(location);
        // Rows are rebuilt on every call so that their highlight and click targets always match
        // devices and current.
        llDevices.removeAllViews();
        for (final DeviceInfo info : devices) {
            TextView item = new TextView(getContext());
            item.setText(info.getName());
            item.setPadding(24, 12, 24, 12);
            item.setSelected(current != null && info.getImei().equals(current.getImei()));
            // The order matters: current must be set before refreshLocationMessage reads it to
            // choose which watch to query, and before requestUserMsg asks for that watch's chat
            // count.
            item.setOnClickListener(v -> {
                setCurrentDeviceInfo(info);
                refreshLocationMessage();
                requestUserMsg();
            });
            llDevices.addView(item);
        }
    }
}
