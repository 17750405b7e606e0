/*
 * Shows the selected watch's features as a grid of tappable tiles and turns each tap into a screen
 * change, a confirmation dialog or a presenter request. Dagger fills the presenter, cache and
 * database manager in onCreate. Each onResume reloads the device row matching the cached IMEI and
 * builds the grid through checkModelVersionV2, one RecyclerView per row of lineCount tiles. Taps
 * come back through onFunctionItemClick, which switches on the tile's type string. Presenter
 * results such as the stranger-call or location-mode state come back through the view callbacks,
 * which edit the shared FunctionBean objects held by the row adapters and refresh the matching
 * row.
 */
package com.calratix.watch.fragments.new_more;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradContract;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.adapters.WatchRecyManagerAdapter;
import com.calratix.watch.base.WatchType;
import com.calratix.watch.devicefunctions.DeviceFunctionAdapter;
import com.calratix.watch.devicefunctions.FunctionBean;
import com.calratix.watch.fragments.new_more.base.BasePresenterFragment;
import com.calratix.watch.fragments.new_more.base.MyBaseModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the tile click listener and the value-click listener for key/value
 * rows, so every user action and every presenter result passes through this one class.
 */
public class TxMoreFragment extends BasePresenterFragment<TxMorePresenter> implements TxMoreContract.IView, MocBoradContract.IPrestener,
        View.OnClickListener, KeyValueView.OnValueClickListener, WatchRecyManagerAdapter.OnFunctionItemClickListener {


    private RelativeLayout rvRefuseCall;
    private ImageView ivRefuseType;
    private KeyValueView keyVoiceControl;
    private KeyValueView keyVLocation;
    private Button btnRest;
    private MaterialDialog mProgress;
    private FilletButton filletButton;
    /**
     * Stored in onAttach; intents, dialogs, runOnUiThread and finishSelf all use it, so those
     * calls need the fragment to have been attached first.
     */
    private Activity activity;
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;
    /**
     * Filled in onResume from the first database row whose IMEI matches the cached device, and
     * stays null until such a row is found.
     */
    private DeviceInfo selectDeviceInfo;
    private List<FunctionBean> manaerEntities = new ArrayList<>();
    private WatchRecyManagerAdapter watchRecyManagerAdapter;
    @BindView(R.id.ll_function_root)
    LinearLayout llFunctionRoot;
    /**
     * Holds one adapter per grid row, in top-to-bottom order; both status callbacks search these
     * lists, so they change nothing until the grid has been built.
     */
    private List<WatchRecyManagerAdapter> watchRecyManagerAdapters = new ArrayList<>();
    private WatchType watchType = WatchType.WITH_OUT_VIDEOCALL;
    /**
     * Tiles per row; with 4, a list of 10 functions becomes rows of 4, 4 and 2.
     */
    private int lineCount = 4;

    ArrayList<DeviceInfo> deviceInfos = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component with a TxMoreModule that gets this fragment twice, once for each
        // contract it implements, then injects cache, greenDaoManager and mPresenter; all three
        // are unset before this call returns.
        DaggerTxMoreCompoment.builder()
                .appComponent(MyApplication.getAppComponent())
                .myBaseModule(new MyBaseModule())
                .txMoreModule(new TxMoreModule(this, this))
                .build()
                .inject(this);
    }

    private SimpleDialog dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = new SimpleDialog(getActivity());
        // The sure callback asks the presenter to call the cached device's phone, but only if the
        // loaded device row has a non-empty phone number.
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone()))
                    mPresenter.call(getActivity(), cache.getDevice().getPhone());
            }

            @Override
            public void cancel(int type) {
                // Only a cancel of type 1 closes the dialog; any other type leaves it open.
                if (type == 1)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view has an empty llFunctionRoot: the rows of an earlier view are built again.
        watchRecyManagerAdapters.clear();

        return inflater.inflate(R.layout.fragment_more_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static TxMoreFragment newInstance() {
        TxMoreFragment fragment = new TxMoreFragment();
        return fragment;
    }

    /**
     * Offers the volume levels as a single-choice list; the preselected index is the device's
     * level minus one, so level 3 preselects the third item, and the chosen item's text is parsed
     * as an integer, so every entry in volume_grade must be a plain number.
     */
    private void showVolumeSingleChoiceDialog() {
        // Without a presenter or device settings, no current level is known, so no dialog is
        // shown.
        if (mPresenter == null || mPresenter.getJuHuoDeviceInfo() == null) {
            return;
        }
        //音量等级获取
        new MaterialDialog.Builder(getActivity()).title(R.string.device_msg_voice_setting)
                .items(R.array.volume_grade)
                .itemsCallbackSingleChoice(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        //设置音量等级
                        mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                        dialog.dismiss();
                        return false;
                    }
                }).show();
    }

    public void shutDownRemoteDevice() {
        // On confirm the dialog is closed first and only then is the shutdown request handed to
        // the presenter.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_remote_shutdown, R.string.device_msg_is_remote_shutdown_device, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                mPresenter.shutDownRemoteDevice();
            }
        }, null);
    }

    private void resetWatch() {
        DialogUtils.showNormalDialog(getActivity(),
                R.string.device_msg_reset,
                R.string.device_msg_is_remote_reset,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.resetWatch(getActivity());
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void onValueClick(KeyValueView keyValueView) {
        // Tells the two key/value rows apart by view id; a click on any other view is ignored.
        int id = keyValueView.getId();
        if (id == R.id.device_msg_kvv_location_mode) {
            Jump2Activity(LocationModeActivity.class);
        } else if (id == R.id.device_msg_kvv_voice_setting) {
            showVolumeSingleChoiceDialog();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setRejectStrangerCall(int status) {
        // Returns when no row exists yet, so a result that arrives before onResume has built the
        // grid is dropped.
        if (watchRecyManagerAdapters == null || watchRecyManagerAdapters.size() == 0) {
            return;
        }
        for (int i = 0; i < watchRecyManagerAdapters.size(); i++) {
            List<FunctionBean> functionBeans = watchRecyManagerAdapters.get(i).getManaerEntityList();
            for (int j = 0; j < functionBeans.size(); j++) {
                // Only the first tile of type FUN_REFUSE_CALL is updated, then the method returns;
                // status 1 becomes status 1 with the on label, and any other value, 2 as well as
                // 0, becomes status 0 with the off label.
                if (functionBeans.get(j).getFunctionType().equals("FUN_REFUSE_CALL")) {
                    functionBeans.get(j).setNeedRight(true);
                    functionBeans.get(j).setStatus(status == 1 ? 1 : 0);
                    functionBeans.get(j).setStatusStr(status == 1 ? "开启" : "关闭");
                    // The edited beans are shared with the adapter's list, so refresh passes that
                    // same list back to redraw the row.
                    watchRecyManagerAdapters.get(i).refresh(functionBeans);
                    return;
                }
            }
        }
    }

    @Override
    public void setVolume(int status) {
        if (keyVoiceControl != null) {
            keyVoiceControl.setValue("" + status);
        }
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    @Override
    public void setLocationMode(int mode) {
        // Same search as setRejectStrangerCall, for the FIND_LOCATION_MODE tile.
        if (watchRecyManagerAdapters != null) {
            for (int i = 0; i < watchRecyManagerAdapters.size(); i++) {
                List<FunctionBean> functionBeans = watchRecyManagerAdapters.get(i).getManaerEntityList();
                for (int j = 0; j < functionBeans.size(); j++) {
                    if (functionBeans.get(j).getFunctionType().equals("FIND_LOCATION_MODE")) {
                        functionBeans.get(j).setNeedRight(true);
                        functionBeans.get(j).setStatus(1);
                        // mode indexes the location_mode string array directly, so it must lie
                        // within 0 and the array length minus one or the lookup throws; mode 0
                        // shows the first entry.
                        functionBeans.get(j).setStatusStr(UIUtils.getStringArray(getActivity(), R.array.location_mode)[mode]);
                        watchRecyManagerAdapters.get(i).refresh(functionBeans);
                        // Returning here means keyVLocation is written only when no grid tile
                        // carried the location mode.
                        return;
                    }
                }
            }
        }
        if (keyVLocation != null) {
            keyVLocation.setValue(UIUtils.getStringArray(getActivity(), R.array.location_mode)[mode]);
        }
    }

    @Override
    public void showLoadingProgress() {
        // Keeps the dialog in mProgress so hideProgress can close it later.
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }


    @Override
    public void hideProgress() {
        // Each dialog is closed only if it is still showing, then the field is cleared, so a
        // second call does nothing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }
        // The shutting-down dialog from showShuttingDownDialog is closed by the same call as the
        // loading dialog.
        if (circleProgress != null && circleProgress.isShowing()) {
            circleProgress.dismiss();
            circleProgress = null;
        }
    }

    private MaterialDialog circleProgress;

    @Override
    public void Go2First() {
        // LOGIN_TYPE is read with a default of -1, so a missing value takes the MainActivity
        // branch.
        int loginType = PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1);
        if (loginType == 3) {
            Intent intent = new Intent();
            // Names the login screen by class name inside this app's package instead of by class
            // reference.
            intent.setClassName(ApkUtils.getAppInfo(activity).getPkName(), "com.calratix.watch.wxapi.ChooseLoginActivity");
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the login screen
            // becomes the only task entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            // Also finishes the host activity after starting the login screen; the MainActivity
            // branch leaves the host open.
            finishSelf();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showShuttingDownDialog() {
        // Stored in circleProgress, which hideProgress also closes.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_delete_device_ing);
    }

    @Override
    public void jumpContract() {
        Jump2Activity(DeviceContactActivity.class);
    }

    @Override
    public void jumpMonitor() {
        Jump2Activity(MonitorActivity.class);

    }

    @Override
    public void jumpAlarm() {
        Jump2Activity(VoiceRemindActivity.class);
    }

    @Override
    public void jumpClassDisable() {
        Jump2Activity(NoDisturbActivity.class);

    }

    @Override
    public void jumpPhoto() {
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        // Marks the photo screen as opened from this grid through the boolean extra fromMore.
        intent.putExtra("fromMore", true);
        startActivity(intent);
    }

    @Override
    public void jumpSOs() {
        Jump2Activity(SosNumberActivity.class);
    }

    @Override
    public void jumpMocpaer() {
        Jump2Activity(MioPacerActivity.class);
    }

    @Override
    public void jumpVideoCall() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        // The video call screen gets the cached device's IMEI; cache.getDevice() must be non-null
        // here.
        intent.putExtra("imei", cache.getDevice().getImei());
        startActivity(intent);
    }

    @Override
    public void jumpWatchData() {
        J2Setting();
    }

    @Override
    public void jumpCheckTraffic() {
        Intent intent = new Intent(activity,CheckTrafficActivity.class);
        intent.putExtra("formMore",true);
        startActivity(intent);
    }

    @Override
    public void jumpLoveReWard() {
        Jump2Activity(LoveRewardActivity.class);
    }

    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        // Opens the watch data screen for the cached IMEI with BIND_WATCH set to false.
        intent.putExtra("imei", cache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }

    private void doFindDevice() {
        // Sends the find request with argument 1; showSuccessFind reports the result.
        mPresenter.findDevice(1);
    }

    @Override
    public void showSuccessFind() {
        // Posts the dialog to the UI thread through the activity, so the presenter may call this
        // from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showTextDialog(activity, "查找设备指令已下发");
            }
        });
    }

    public void showDeleteWarningDialog() {
        // Starts as an empty list, so when there is no cached device the cache is left as it is.
        List<DeviceInfo> deviceInfos1 = new ArrayList<>();
        if (cache != null && cache.getDevice() != null) {
            deviceInfos1 = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())
                    )
                    .list();
        }
        if (deviceInfos1 != null && deviceInfos1.size() != 0) {
            // Refreshes the cache with the stored row before the admin check, so the identity read
            // below comes from the database copy.
            cache.updateDevice(deviceInfos1.get(0));
        }
        // A null identity becomes an empty string, which makes the account a non-admin.
        String identity = cache.getDevice().getIdentity();
        if (identity == null) {
            identity = "";
        }
        boolean isManager = identity.equals("admin");
        // LOGIN_TYPE 3 is checked before admin status, so such a login always gets the
        // factory-reset warning even when the account is the admin.
        boolean isJuHuo = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1) == 3;
        String str = "";
        if (isJuHuo) {
            str = "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？";
        } else if (isManager) {
            str = "您是手表的管理员，如果您进行解绑，其他绑定该手表的用户，将自动解绑，确认解除绑定吗？";
        } else {
            str = getResources().getString(R.string.device_smg_final_device);
        }
        DialogUtils.showNormalDialog(activity, R.string.device_msg_delete_device, str, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Confirming asks the presenter to delete the device and then calls showLoading
                // with the deleting message.
                mPresenter.deleteDevice(activity);
                showLoading(R.string.device_msg_delete_device_ing);
            }
        }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached device the grid is neither loaded nor built.
        if (cache.getDevice() != null) {
            List<DeviceInfo> deviceInfos1 = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())
                    )
                    .list();
            // When no row matches, selectDeviceInfo keeps its earlier value, and the grid is built
            // from that value if one exists.
            if (deviceInfos1 != null && deviceInfos1.size() != 0) {
                selectDeviceInfo = deviceInfos1.get(0);
            }
            if (selectDeviceInfo != null) {
                checkModelVersionV2(selectDeviceInfo);
            }
        }
    }


    private List<FunctionBean> checkModelVersion(DeviceInfo deviceInfo) {
        Log.d("device", deviceInfo.toString());
        return DeviceFunctionAdapter.getDeviceConfigList(deviceInfo.getSupportPhoto(), deviceInfo.getSupportVideoCall(), deviceInfo.getSupportFindDevice(), deviceInfo.getSupportStep(), deviceInfo.getSupportFlow(), deviceInfo.getSupportReward());
    }

    /**
     * Builds one RecyclerView per row of tiles under llFunctionRoot. Later calls for the same view
     * leave the grid unchanged while any adapter exists, so later changes to the support flags are
     * not shown.
     */
    private List<FunctionBean> checkModelVersionV2(DeviceInfo deviceInfo) {
        Log.d("device", deviceInfo.toString());
        List<FunctionBean> functionBeans = DeviceFunctionAdapter.getDeviceConfigList(deviceInfo.getSupportPhoto(), deviceInfo.getSupportVideoCall(), deviceInfo.getSupportFindDevice(), deviceInfo.getSupportStep(), deviceInfo.getSupportFlow(), deviceInfo.getSupportReward());
        // The grid is built only while the adapter list is empty, that is the first onResume after
        // createView cleared it.
        if (watchRecyManagerAdapters != null && watchRecyManagerAdapters.size() == 0) {
            // Removes any leftover child views so rows are never added twice to the same
            // container.
            if (llFunctionRoot != null && llFunctionRoot.getChildCount() != 0) {
                llFunctionRoot.removeAllViews();
            }
            // mod is the size of the short last row; for 10 tiles, mod is 2 and lineCountTemp is
            // 3, and for 8 tiles, mod is 0 and lineCountTemp is 2.
            int mod = functionBeans.size() % lineCount;
            Log.d("functions", "==========>" + functionBeans.toString());
            int lineCountTemp = mod == 0 ? functionBeans.size() / lineCount : functionBeans.size() / lineCount + 1;
            int start = 0;
            //生成各类recycleview
            for (int i = 0; i < lineCountTemp; i++) {
                List<FunctionBean> functionBeanList = null;
                if (mod == 0) {
                    // subList returns views of functionBeans, so each row adapter shares
                    // FunctionBean objects with the full list.
                    functionBeanList = functionBeans.subList(start, start + lineCount);
                    start = start + lineCount;
                } else {
                    // Only when mod is non-zero does the last row take the remaining tiles; for 10
                    // tiles, rows 0 and 1 take indexes 0 to 3 and 4 to 7, and row 2 takes 8 to 9.
                    if (i == lineCountTemp - 1) {
                        functionBeanList = functionBeans.subList(start, functionBeans.size());
                    } else {
                        functionBeanList = functionBeans.subList(start, start + lineCount);
                        start = start + lineCount;
                    }
                }
                Log.d("functions", i + "==========>" + functionBeanList.toString());

                // An empty slice adds no row; with zero tiles lineCountTemp is 0 and the loop does
                // not run at all.
                if (functionBeanList == null || functionBeanList.size() == 0) {
                    continue;
                }
                RecyclerView recyclerView = new RecyclerView(activity);
                recyclerView.setBackground(getResources().getDrawable(R.drawable.home_baby_bg));
                recyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off so each row is laid out at full height inside the
                // outer scroll view.
                recyclerView.setNestedScrollingEnabled(false);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Rows are 10dp apart and the last row gets 20dp below it; every row also gets 5dp
                // padding at top and bottom.
                if (i != lineCountTemp - 1) {
                    layoutParams.bottomMargin = DisplayUtil.dip2px(activity, 10);
                } else {
                    layoutParams.bottomMargin = DisplayUtil.dip2px(activity, 20);
                }
                recyclerView.setPadding(recyclerView.getPaddingLeft(), DisplayUtil.dip2px(activity, 5), recyclerView.getPaddingRight(), DisplayUtil.dip2px(activity, 5));
                recyclerView.setLayoutParams(layoutParams);
                WatchRecyManagerAdapter watchRecyManagerAdapter = new WatchRecyManagerAdapter(activity, functionBeanList);

                // The adapter is added to the list in row order, which the status callbacks rely
                // on when they look for a tile.
                watchRecyManagerAdapters.add(watchRecyManagerAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                recyclerView.setAdapter(watchRecyManagerAdapter);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Every row reports tile taps to onFunctionItemClick on this fragment.
                watchRecyManagerAdapter.setOnFunctionItemClickListener(this);
                llFunctionRoot.addView(recyclerView);
            }
        }


        return functionBeans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showShortToast(String text) {

    }

    @Override
    public void showLongToast(String text) {

    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class clazz) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable value, Class clazz) {

    }

    @Override
    public void queryMocBoradData(String token, String imei, String userName, String cacheID, String type, int pushTimes, int pushType) {

    }

    @Override
    public void setKvvCodeVisible(int visibility) {

    }

    @Override
    public void setBtnVisible(int visibility) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFunctionItemClick(String functionType) {
        // Switches on the tile's functionType string; these keys must match the type strings
        // DeviceFunctionAdapter puts on each FunctionBean, and any string not listed falls to the
        // default case and is ignored.
        switch (functionType) {
            case "PHONE_BOOK":
                jumpContract();
                break;
            case "MONITOR_WATCH":
                jumpMonitor();
                break;
            case "ALARM":
                jumpAlarm();
                break;
            case "NO_DISIBLE":
                jumpClassDisable();
                break;
            case "REMOTE_PHOTO":
                jumpPhoto();
                break;
            case "SOS":
                jumpSOs();
                break;
            case "VIDEO_CALL":
                jumpVideoCall();
                break;
            case "WATACH_DATA":
                jumpWatchData();
                break;
            case "TRAFFIC_FLOW":
                jumpCheckTraffic();
                break;
            case "LOVE_REWARD":
                jumpLoveReWard();
                break;
            case "FIND_DEVICE":
                // Finding the device is always confirmed first; doFindDevice runs only on the
                // positive button.
                DialogUtils.showNormalDialog(activity, "查找设备", "是否查找设备?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doFindDevice();
                    }
                }, null);
                break;
            case "STEP":
                jumpMocpaer();
                break;
            case "FUN_REFUSE_CALL":
                // Without device settings from the presenter, a tap on this tile does nothing.
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    // A current value of 0 offers to turn the feature on, and any other value
                    // offers to turn it off; the presenter's answer arrives later through
                    // setRejectStrangerCall, which updates the tile.
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        DialogUtils.showNormalDialog(
                                activity,
                                context.getResources().getString(R.string.dialog_title_msg_refuse_call),
                                context.getResources().getString(R.string.dialog_open_msg_refuse_call),
                                "开启",
                                "取消",
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Sends 1 to turn stranger-call rejection on and closes
                                        // the dialog.
                                        mPresenter.setRejectStrangerCall(1);
                                        dialog.dismiss();
                                    }
                                },
                                null);
                    } else {
                        DialogUtils.showNormalDialog(activity,
                                context.getResources().getString(R.string.dialog_title_msg_refuse_call),
                                context.getResources().getString(R.string.dialog_close_msg_refuse_call),
                                "关闭",
                                "取消",

                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Sends 0 to turn stranger-call rejection off.
                                        mPresenter.setRejectStrangerCall(0);
                                        dialog.dismiss();
                                    }
                                },
                                null);
                    }
                }
                break;
            case "FIND_LOCATION_MODE":
                Jump2Activity(LocationModeActivity.class);
                break;
            case "FUN_SHUT_DOWN":
                shutDownRemoteDevice();
                break;
            // The FUN_RESRT tile opens the unbind warning from showDeleteWarningDialog, not the
            // resetWatch dialog.
            case "FUN_RESRT":
                showDeleteWarningDialog();
                break;
            default:
                break;
        }
    }

}
