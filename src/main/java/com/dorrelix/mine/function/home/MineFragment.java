/*
 * Mine tab that fills its views from two sources: the cached user from DataCache and every
 * DeviceInfo row in greenDAO. show() rebuilds the whole screen and runs on each onResume and each
 * time the tab becomes visible, so edits made elsewhere appear on return. The views exist only
 * after onCreateView, and show() checks for that first.
 */
package com.dorrelix.mine.function.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

/**
 * Mine tab: the signed-in user and the related watches stored in the database.
 */
public class MineFragment extends BaseFragment {
    private TextView tvName;
    private TextView tvPhone;
    private LinearLayout llDevices;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvName = view.findViewById(R.id.tv_mine_name);
        tvPhone = view.findViewById(R.id.tv_mine_phone);
        llDevices = view.findViewById(R.id.ll_mine_devices);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, which is why show() checks tvName.
        if (isVisibleToUser) {
            show();
        }
    }

    private void show() {
        // Returns while the views are not yet inflated; the onResume call fills them later.
        if (tvName == null) {
            return;
        }
        UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
        // With no signed-in user, both texts are set to empty strings.
        tvName.setText(user == null ? "" : user.getName());
        tvPhone.setText(user == null ? "" : user.getPhone());
        // Old rows are cleared first, so repeated calls don't stack duplicate rows.
        llDevices.removeAllViews();
        // One TextView is added per stored device; an empty table leaves the list blank.
        for (DeviceInfo info : GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll()) {
            TextView item = new TextView(getContext());
            // Only the identity "admin" picks the admin string. Example: rows with identity
            // "admin" and "member" give one admin line and one plain line, each formatted with
            // that row's name and phone.
            item.setText(getString("admin".equals(info.getIdentity()) ? R.string.module_mine_device_admin : R.string.module_mine_device,
                    info.getName(), info.getPhone()));
            llDevices.addView(item);
        }
    }
}
