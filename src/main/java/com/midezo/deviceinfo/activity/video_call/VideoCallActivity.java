/*
 * Screen that starts an outgoing video call to the device held in DataCache and manages which
 * family members are part of the call list. On create it injects its dependencies, shows the
 * device avatar and name, asks the presenter for the member list and may show a one-time dialog
 * that leads to system settings. Pressing the call button does one of two things: if the local
 * DeviceInfo row still holds a call, its duration is submitted first; otherwise, after
 * confirmation, a new call account is requested. The account reply opens AgoraVideoCallActivity,
 * or opens JuPhoonVideoActivity once the JuPhoon client is logged in, either directly or through a
 * login event on EventBus. onActivityResult handles what comes back from the call screens and from
 * the add/remove member screen: it submits durations or reloads the member list.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.agora.AgoraVideoCallActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.adpter.FamilyVideoAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.ConfigConstants;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCallLocalUserStatusEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for the adapter's add and subtract tiles. The
 * durations it submits come either from call-screen results or from the DeviceInfo row stored in
 * GreenDAO.
 */
public class VideoCallActivity extends BasePresenterActivity<VideoCallPersenter> implements VideoCallContract.IView, FamilyVideoAdapter.OnSubtractOptionClickListener, FamilyVideoAdapter.OnAddOptionClickListener {

    @BindView(R.id.riv_video_header)
    RoundedImageView rivVideoHeader;
    @BindView(R.id.tv_nick_video)
    TextView tvNickVideo;
    @BindView(R.id.rv_family_video)
    RecyclerView rvFamilyVideo;
    @BindView(R.id.f_video_call)
    FilletButton fbVideoCall;
    @BindView(R.id.ll_time)
    LinearLayout llReNew;
    @BindView(R.id.tv_overtime)
    TextView tvOverTime;
    @BindView(R.id.btn_renew)
    LinearLayout btnRenew;

    /**
     * Read once in onCreate from the device's supportVideoCall value. Only the value 4 makes
     * showReNewMessage show the renewal views.
     */
    private int provider;
    /**
     * Set only when the account reply has video_type 1. Sent with the duration submitted after the
     * AgoraVideoCallActivity result.
     */
    private String videoId;
    private FamilyVideoAdapter familyVideoAdapter;
    /**
     * List that backs the adapter: the member beans first, then the add marker, then the subtract
     * marker. onSubtractOptionClick and isSelfInList cut the markers off by trimming from the end.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> checkedFamilies;
    /**
     * Members not yet in the call list. This list is passed as-is to the add screen.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> uncheckedFamilies;
    /**
     * Request code for AgoraVideoCallActivity. Its result carries total_duration and
     * wait_duration.
     */
    private final int REQUEST_CODE = 1111;
    private final int REQUEST_ADD_MEMEBER = 1112;
    private final int REQUEST_SUBTRACT_MEMEBER = 1113;
    private final int REQUEST_JUPHOON_VIDEO = 1116;
    private SpHelper sp;
    /**
     * Mirrors the "request_white_info" preference. Once that preference is true, the settings
     * dialog is never shown again.
     */
    private boolean aleardyRequestPermission = false;
    private ReNewResponse reNewResponse;
    /**
     * Intent for JuPhoonVideoActivity, kept between the login request and the login event. When it
     * is null, onJuPhoonLogin starts nothing.
     */
    private Intent juPhoonIntent = null;
    private String deviceAccount = null;
    private String userAccount = null;
    private String userPassword = null;
    private VideoCallResponse videoCallResponse;

    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Components are injected before dataCache is first used, because every device lookup
        // below goes through it. checkedFamilies and uncheckedFamilies must exist before initView,
        // since initView appends to checkedFamilies. The member request comes after initView
        // because showVideoFamilyList refreshes familyVideoAdapter, which initView creates.
        setContentView(R.layout.activity_video_call);
        //绑定依赖
        VideoCallComponent videoCallComponent = DaggerVideoCallComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build();
        videoCallComponent.inject(this);
        // Paired with the unregister in onDestroy. Without that unregister, EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        provider = dataCache.getDevice().getSupportVideoCall();
        //初始化
        checkedFamilies = new ArrayList<>();
        uncheckedFamilies = new ArrayList<>();

        initView();
        sp = SpHelper.init(this);
        //获取成员列表
        mPresenter.getVideoFamilies();
        aleardyRequestPermission = sp.getBoolean("request_white_info", false);
        checkSDKOBackStartPermission();
    }

    /**
     * Shows the settings dialog at most once. Both buttons store "request_white_info" as true. The
     * message depends on the DeviceUtils ROM checks and the SDK level. On a MIUI device below M,
     * or on another non-EMUI device below O, the message stays empty, so no dialog appears and the
     * flag stays false; the check then runs again on the next onCreate.
     */
    private void checkSDKOBackStartPermission() {
    /*
    是否弹窗弹出提示框
     */
        if (!aleardyRequestPermission) {
            String messages = "";
            // 判断系统是EMUI
            if (DeviceUtils.isEMUI()) {
                if (DeviceUtils.isLowEMUI9()) {
                    //低于EMUI 9
                    messages = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n" +
                            "操作方式：应用信息—>通知—>锁屏通知";
                } else {
                    //9以上
                    messages = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n操作方式：设置—>应用启动管理\n通知中心—>锁屏通知";
                }
            } else if (DeviceUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    messages = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n操作方式：权限相关—>自启动、权限管理";
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    messages = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启应用自启动、后台弹出界面、锁屏显示权限。\n权限 —>单项权限设置";
                }
            }
            // An empty message means no branch matched, so no dialog is shown.
            if (messages != null && !messages.equals("")) {
                DialogUtils.showNormalDialog(this,
                        "自启动申请", messages,
                        "去开启", "忽略",
                        /**
                         *  sure_text       确定按钮文字
                         *  cancel_text     取消按钮文字
                         */
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                /**
                                 * 第三方权限
                                 */
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                // On an EMUI device below 9, and on any non-EMUI device, this
                                // opens the app's own details page using a package Uri. On EMUI 9
                                // and above it opens the general settings screen.
                                if (DeviceUtils.isEMUI()) {
                                    if (DeviceUtils.isLowEMUI9()) {
                                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));

                                    } else {
                                        intent = new Intent(Settings.ACTION_SETTINGS);
                                    }
                                } else {
                                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                }
                                // NEW_TASK is added so the settings screen opens in its own task,
                                // since this runs from a dialog callback.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                sp.putBoolean("request_white_info", true);
                                return;
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                sp.putBoolean("request_white_info", true);
                            }
                        }
                );
            }
        }
    }

    private void initView() {
        // Any sex value other than "girl" gets the boy placeholder. The same image is used while
        // Picasso loads and when loading fails.
        int defaultAvatar = dataCache.getDevice().getSex().equals("girl") ? R.mipmap.icon_girl_head_portrait
                : R.mipmap.icon_boy_head_portrait;

        Picasso.with(this).load(dataCache.getDevice().getAvator())
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .into(rivVideoHeader);

        tvNickVideo.setText(dataCache.getDevice().getName());

        // Before the member list arrives, the grid holds a single add marker, so the user can add
        // members right away.
        if (checkedFamilies == null || checkedFamilies.size() == 0) {
            VideoFamilyResponse.UuidListBean uuidListBean = new VideoFamilyResponse.UuidListBean();
            uuidListBean.setOption("add_video_memeber");
            checkedFamilies.add(uuidListBean);
        }
        // The width comes from the declared layout params, not a measured size, because the view
        // has not been laid out yet during onCreate.
        int width = rvFamilyVideo.getLayoutParams().width - rvFamilyVideo.getPaddingLeft() - rvFamilyVideo.getPaddingRight();
        familyVideoAdapter = new FamilyVideoAdapter(this, checkedFamilies, width);
        familyVideoAdapter.setOnAddOptionClickListener(this);
        familyVideoAdapter.setOnSubtractOptionClickListener(this);

        llReNew.setVisibility(View.GONE);
        tvOverTime.setVisibility(View.GONE);

        // Five columns. The adapter gets the padded width computed above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

        rvFamilyVideo.setLayoutManager(gridLayoutManager);
        rvFamilyVideo.setAdapter(familyVideoAdapter);
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    @OnClick({R.id.f_video_call, R.id.btn_renew})
    public void onVideoClick(View view) {
        switch (view.getId()) {
            case R.id.f_video_call:

                DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                // A video id still stored in the local device record marks a call whose duration
                // has not been submitted yet. That submission runs first, and no new account is
                // requested in this branch. Without a local record a new account is requested.
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getVideoId())) {
                    // The last argument to submitTotalDuration is true only when the stored row's
                    // supportVideoCall is 4. All other rows pass false.
                    if (deviceInfo.getSupportVideoCall() == 4) {

                        mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false,
                                deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), true);

                    } else {
                        mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false,
                                deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), false);
                    }
                } else {
                    // Only the positive button is wired. Cancelling just closes the dialog, and no
                    // account is requested.
                    DialogUtils.showNormalDialog(
                            this,
                            getResources().getString(R.string.video_call_title),
                            getResources().getString(R.string.sure_video_call),
                            "确定", "取消",
                            /**
                             *  sure_text       确定按钮文字
                             *  cancel_text     取消按钮文字
                             */
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mPresenter.requestVideoAccount();
                                    return;
                                }
                            }, null
                    );

                }
                break;

        }
    }


    /**
     * Builds a JuPhoonVideoActivity intent from fixed values and the user's openid, used as both
     * account and password. Like the video_type 4 branch, it starts the call right away when the
     * client state is 3; otherwise it logs in and leaves the start to onJuPhoonLogin.
     */
    private void testVideo() {
        //登陆设备侧账号
        deviceAccount = "imei-123456789000008";
        //登陆成员侧账号
        userAccount = dataCache.getUser().getOpenid();
        userPassword = dataCache.getUser().getOpenid();

        juPhoonIntent = new Intent(this, JuPhoonVideoActivity.class);
        juPhoonIntent.putExtra("dis_width", 160);
        juPhoonIntent.putExtra("dis_height", 120);
        juPhoonIntent.putExtra("video_id", "x1");
        juPhoonIntent.putExtra("limit_time", 180);
        juPhoonIntent.putExtra("wait_time", 60);
        juPhoonIntent.putExtra("video_imei", dataCache.getDevice().getImei());
        juPhoonIntent.putExtra("user_account", userAccount);
        juPhoonIntent.putExtra("password", userPassword);
        juPhoonIntent.putExtra("device_account", deviceAccount);
        juPhoonIntent.putExtra("call_type", ConfigConstants.CALL_OUT);
        MyApplication.initJuPhoon("YOUR_JUPHOON_APP_KEY");
        List<String> userName = new ArrayList<>();
        userName.add(userAccount);
        if (JCManager.getInstance().client.getState() == 3) {
            startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
        } else {
            JCManager.getInstance().client.login(userAccount, userPassword);
        }
    }

    /**
     * 判断列表中是否有自己
     */
    private boolean isSelfInList(ArrayList<VideoFamilyResponse.UuidListBean> listBeans) {
        // Checks whether any member bean's uuid equals the "device_id" preference. The trimmed
        // length comes from checkedFamilies, so listBeans needs at least that many elements.
        // Example: unchecked empty and 4 entries in checkedFamilies gives subList(0, 3). Both
        // lists non-empty with 4 entries gives subList(0, 2).
        List<VideoFamilyResponse.UuidListBean> familyList = null;
        if (uncheckedFamilies != null && uncheckedFamilies.size() == 0) {
            familyList = listBeans.subList(0, checkedFamilies.size() - 1);
        } else if (checkedFamilies != null && checkedFamilies.size() != 0 && uncheckedFamilies != null && uncheckedFamilies.size() != 0) {
            familyList = listBeans.subList(0, checkedFamilies.size() - 2);
        }

        // No candidate range, or an empty one, counts as not present.
        if (familyList == null || familyList.isEmpty()) {
            return false;
        }
        for (VideoFamilyResponse.UuidListBean family : familyList) {
            if (family != null && !family.getUuid().isEmpty() &&
                    family.getUuid().equals(sp.getString("device_id", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务器获取视频通话账号权限成功
     */
    @Override
    public void requestVideoPermissionSuccess(VideoCallResponse videoCallResponse) {


        // These three are saved before the switch, so login and the JuPhoon intent can use them. A
        // video_type other than 1 or 4 does nothing beyond this.
        deviceAccount = videoCallResponse.getDeviceUserName();
        userAccount = videoCallResponse.getUsername();
        userPassword = videoCallResponse.getPassword();
        switch (videoCallResponse.getVideo_type()) {
            case 1:
                //声网
                videoId = videoCallResponse.getVideo_id();
                Intent intent = new Intent(this, AgoraVideoCallActivity.class);

                intent.putExtra("dis_width", videoCallResponse.getDistinguishability_width());
                intent.putExtra("dis_height", videoCallResponse.getDistinguishability_heiger());
                intent.putExtra("channel_id", videoCallResponse.getChannelID());
                intent.putExtra("user_uid", videoCallResponse.getApp_uid());
                intent.putExtra("agora_app_id", videoCallResponse.getAppid());
                intent.putExtra("video_id", videoId);
                intent.putExtra("limit_time", videoCallResponse.getLimit_time());
                intent.putExtra("wait_time", videoCallResponse.getWait_time());
                intent.putExtra("call_type", ConfigConstants.CALL_OUT);
                intent.putExtra("agora_token", videoCallResponse.getToken());
                startActivityForResult(intent, REQUEST_CODE);
                // The call button stays disabled until onResume or the REQUEST_CODE result enables
                // it again, which stops a second call from being started while one is open.
                fbVideoCall.setEnabled(false);
                break;
            case 4:
                //菊风
                deviceAccount = videoCallResponse.getDeviceUserName();
                userAccount = videoCallResponse.getUsername();
                userPassword = videoCallResponse.getPassword();

                juPhoonIntent = new Intent(this, JuPhoonVideoActivity.class);
                juPhoonIntent.putExtra("dis_width", videoCallResponse.getDistinguishability_width());
                juPhoonIntent.putExtra("dis_height", videoCallResponse.getDistinguishability_heiger());
                juPhoonIntent.putExtra("video_id", videoCallResponse.getVideo_id());
                juPhoonIntent.putExtra("limit_time", videoCallResponse.getLimit_time());
                juPhoonIntent.putExtra("wait_time", videoCallResponse.getWait_time());
                juPhoonIntent.putExtra("video_imei", videoCallResponse.getImei());
                juPhoonIntent.putExtra("user_account", videoCallResponse.getUsername());
                juPhoonIntent.putExtra("password", videoCallResponse.getPassword());
                //登陆设备侧账号
                juPhoonIntent.putExtra("device_account", deviceAccount);
                juPhoonIntent.putExtra("call_type", ConfigConstants.CALL_OUT);

                // The JuPhoon SDK is initialised with the app key from the reply before the client
                // state is checked.
                MyApplication.initJuPhoon(videoCallResponse.getAppkey());
                List<String> accountList = new ArrayList<>();
                accountList.add(videoCallResponse.getUsername());

                // When the client state is 3, the call screen starts now. Otherwise a login is
                // started, and onJuPhoonLogin starts the stored juPhoonIntent once a successful
                // JCLoginEvent arrives.
                if (JCManager.getInstance().client.getState() == 3) {
                    startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
                } else {
                    JCManager.getInstance().client.login(userAccount, userPassword);
                }
                break;
        }
    }

    /**
     * 提交通话时长成功
     */
    @Override
    public void showPushTotalDuration(int totalDuration, boolean isBackHandDown) {

        // Runs after a successful submission. It clears the pending call from the local row, so
        // the next button press asks for a new account instead of submitting again. A row whose
        // supportVideoCall is 0 is left as it is.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        if (deviceInfo != null && deviceInfo.getSupportVideoCall() != 0) {
            deviceInfo.setVideoTime(0);
            deviceInfo.setWaitDuration(0);
            deviceInfo.setVideoId(null);
            greenDaoManager.getSession().getDeviceInfoDao().update(deviceInfo);
        }

        LogUtil.d("totalDuration", "本次与【" + dataCache.getDevice().getName()
                        + "】视频通话时长：" + calctime(totalDuration));
        mPresenter.onStart();
    }


    /**
     * Splits seconds into hours, minutes and seconds, leaving out leading zero units. Example:
     * 3725 gives h=1, remainder 125, d=2, s=5, which becomes 1小时2分钟5秒. 125 gives h=0, d=2, s=5,
     * which becomes 2分钟5秒. 45 becomes 45秒.
     */
    private String calctime(int secondS) {
        int h = secondS / 3600;
        int d = secondS / 60;
        int s = secondS % 60;
        // When there are whole hours, minutes and seconds are worked out again from the remainder.
        // Otherwise d would include the hours; 3725 would give 62 minutes.
        if (h > 0) {
            int temp = secondS % 3600;
            d = temp / 60;
            s = temp % 60;
        }
        Log.d("timeCalc", "secondS: " + secondS + " hour：" + h + " minute:" + d + " second：" + s);
        if (h == 0) {
            if (d == 0) {
                return s + "秒";
            } else {
                return d + "分钟" + s + "秒";
            }
        } else {
            return h + "小时" + d + "分钟" + s + "秒";
        }
    }

    @Override
    public void showAccountError(String message) {
        // Posted to the UI thread so the presenter can report errors from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(message);
            }
        });
    }

    /**
     * 续费,截至日期成功
     */
    @Override
    public void showReNewMessage(ReNewResponse reNewResponse) {
        this.reNewResponse = reNewResponse;
        // Both views start out hidden. They become visible only when provider is 4 and
        // video_permanent is 0. Any other combination leaves them hidden, even though the end time
        // text is still set.
        tvOverTime.setVisibility(View.GONE);
        llReNew.setVisibility(View.GONE);
        Log.d("ReNewResponse", reNewResponse.toString());
        tvOverTime.setText(reNewResponse.getVideo_endtime());
        if (provider == 4) {
            if (reNewResponse.getVideo_permanent() == 0) {
                tvOverTime.setVisibility(View.VISIBLE);
                llReNew.setVisibility(View.VISIBLE);
            } else if (reNewResponse.getVideo_permanent() == 1) {
                tvOverTime.setVisibility(View.GONE);
                llReNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 成员列表数据回调
     */
    @Override
    public void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse) {

        List<VideoFamilyResponse.UuidListBean> checked_uuid_list = videoFamilyResponse.getChecked_uuid_list();
        List<VideoFamilyResponse.UuidListBean> unchecked_uuid_list = videoFamilyResponse.getUnchecked_uuid_list();
        // The unchecked list is copied into the field because onAddOptionClick sends that field to
        // the add screen. A null list leaves it empty.
        uncheckedFamilies.clear();
        if (unchecked_uuid_list != null) uncheckedFamilies.addAll(unchecked_uuid_list);
        VideoFamilyResponse.UuidListBean addGroupBean = new VideoFamilyResponse.UuidListBean();
        addGroupBean.setOption("add_video_memeber");
        VideoFamilyResponse.UuidListBean subtractBean = new VideoFamilyResponse.UuidListBean();
        subtractBean.setOption("subtract_video_memeber");
        // Either way the list ends with the add marker and then the subtract marker. Members are
        // put in front with addAll(0, ...). Example: checked [A, B] gives [A, B, add, subtract].
        // No checked members gives [add, subtract].
        if (checked_uuid_list == null || checked_uuid_list.size() == 0) {
            checkedFamilies.clear();
            checkedFamilies.add(addGroupBean);
            checkedFamilies.add(subtractBean);
        } else {
            if (unchecked_uuid_list == null || unchecked_uuid_list.size() == 0) {
                checkedFamilies.clear();
                checkedFamilies.add(addGroupBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checked_uuid_list);
            } else {
                checkedFamilies.clear();
                checkedFamilies.add(addGroupBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checked_uuid_list);
            }
        }
        familyVideoAdapter.refresh(checkedFamilies);
    }

    @Override
    public int getProvider() {
        return provider;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row is loaded before the result code is checked, so the REQUEST_CODE branch can fall
        // back to stored durations. Any result code other than RESULT_OK is ignored.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());

        if (resultCode == RESULT_OK) {
            /*视频通话返回时候,按钮可用,刷新视频成员列表*/
            switch (requestCode) {

                case REQUEST_CODE:
                    if (data != null) {
                        int totalDuration = data.getIntExtra("total_duration", 0);
                        int waitDuration = data.getIntExtra("wait_duration", 0);
                        boolean isBackHandDown = data.getBooleanExtra("force_handdown", false);
                        LogUtil.d("video_time_detical", "等待时长：" + waitDuration + "   通话时长：" + totalDuration
                                + " 总时长：" + data.getIntExtra("all_duration", 0));

                        // A negative total or a zero wait from the call screen is replaced by the
                        // stored values, but only when the row has a non-zero videoTime and a
                        // videoId. Example: extras of -1 and 0 with a stored row of 120 and 15
                        // submit 120 and 15. Without such a row, the call screen's values are
                        // submitted unchanged.
                        if(totalDuration < 0 || waitDuration==0) {
                            if (deviceInfo != null && deviceInfo.getSupportVideoCall() != 0
                                    && deviceInfo.getVideoTime() != 0 && !TextUtils.isEmpty(deviceInfo.getVideoId())) {
                                totalDuration = deviceInfo.getVideoTime();
                                waitDuration = deviceInfo.getWaitDuration();
                            }
                        }

                        mPresenter.submitTotalDuration(totalDuration, isBackHandDown,
                                videoId, waitDuration, false);
                    }
                    // The button is enabled again even when no data came back.
                    fbVideoCall.setEnabled(true);
                    break;
                case REQUEST_ADD_MEMEBER:
                    //刷新视频成员列表
                    mPresenter.getVideoFamilies();
                    break;
                case REQUEST_SUBTRACT_MEMEBER:

                    //刷新视频成员列表
                    mPresenter.getVideoFamilies();
                    break;

                // The call button is enabled again before anything else. A successful submission
                // later triggers showPushTotalDuration, which clears the row.
                case REQUEST_JUPHOON_VIDEO:
                    fbVideoCall.setEnabled(true);
                    LogUtil.d("JCCLIENTLOG", "回到拨打界面按钮恢复可用");
                    DeviceInfo deviceInfoNew = deviceInfo;

                    if(deviceInfo!=null){

                        // The row is loaded again through getNewSession instead of the session
                        // used at the top of this method.
                        deviceInfoNew = greenDaoManager.getNewSession().getDeviceInfoDao().load(deviceInfo.getImei());
                    }

                    // A submission happens only for a type 4 row whose videoId is set and whose
                    // two durations are both non-zero. Otherwise nothing is submitted, and the row
                    // keeps whatever it holds for the next button press.
                    if(deviceInfoNew !=null && deviceInfoNew.getImei()!=null
                            && deviceInfoNew.getSupportVideoCall() == 4
                            && deviceInfoNew.getVideoId()!=null
                            && deviceInfoNew.getWaitDuration()!=0
                            && deviceInfoNew.getVideoTime()!=0){

                        mPresenter.submitTotalDuration(deviceInfoNew.getVideoTime(), false,
                                deviceInfoNew.getVideoId(), deviceInfoNew.getWaitDuration(), false);
                    }

                    // The pending intent is dropped. When the client state is 3 the client also
                    // logs out, so the next call logs in again with the account from the next
                    // reply.
                    juPhoonIntent = null;
                    if (JCManager.getInstance().client != null
                            && JCManager.getInstance().client.getState() == 3) {
                        JCManager.getInstance().client.logout();
                    }
                    mPresenter.onStart();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-guarded because the button is a bound view field. Coming back from any screen makes
        // the call button usable again.
        if (fbVideoCall != null)
            fbVideoCall.setEnabled(true);
    }

    @Override
    public void onSubtractOptionClick() {
        // When uncheckedFamilies is empty, and when both lists are non-empty, the last two entries
        // are dropped. That removes the add and subtract markers and leaves only members. Example:
        // [A, B, add, subtract] gives subList(0, 2), which is [A, B].
        List<VideoFamilyResponse.UuidListBean> deleteableMemebers = null;
        if (uncheckedFamilies != null && uncheckedFamilies.size() == 0) {
            deleteableMemebers = checkedFamilies.subList(0, checkedFamilies.size() - 2);
        } else if (checkedFamilies != null && checkedFamilies.size() != 0 && uncheckedFamilies != null && uncheckedFamilies.size() != 0) {
            deleteableMemebers = checkedFamilies.subList(0, checkedFamilies.size() - 2);
        }
        ArrayList<VideoFamilyResponse.UuidListBean> teampList = new ArrayList<>();
        // Copied into an ArrayList because subList returns a view, while
        // putParcelableArrayListExtra needs an ArrayList.
        teampList.addAll(deleteableMemebers);
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        intent.putParcelableArrayListExtra("memebers", teampList);
        intent.putExtra("do_option", "subtract");
        startActivityForResult(intent, REQUEST_SUBTRACT_MEMEBER);
    }

    @Override
    public void onAddOptionClick() {
        /*动作进入到一个成员界面*/
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        intent.putParcelableArrayListExtra("memebers", uncheckedFamilies);
        intent.putExtra("do_option", "add");
        startActivityForResult(intent, REQUEST_ADD_MEMEBER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the activity can be started straight from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonLogin(JCLoginEvent loginEvent) {

        if (loginEvent.result) {
            // A null intent means no call is waiting for this login, so a login event is ignored
            // in that case.
            if (juPhoonIntent == null) {
                return;
            }
            startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryLocalUserStatus(JCallLocalUserStatusEvent jCallLocalUserStatusEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonCallOut(JCallOutEvent jCallOutEvent) {
        if (jCallOutEvent.isNowCallOut()) {
            if (juPhoonIntent == null) {
                return;
            }
        }
    }
}
