/*
 * Main screen after login: a two-page ViewPager (home and mine) driven by a bottom RadioGroup,
 * plus a hub that reacts to EventBus messages about bound watches. Unbind, reset, chat-group
 * removal and identity-transfer events prune or update local DeviceInfo rows in GreenDao, then ask
 * MainPresenter.checkDeviceCount to re-fetch the device list. onCreate registers a connectivity
 * receiver and EventBus, builds the fragment list, and handles a reset intent extra; it then
 * starts a once-a-day version report, an ad-config fetch and a one-time background-start
 * permission prompt. Presenter callbacks push results into the home fragment or open update
 * dialogs. onDestroy unregisters what onCreate registered.
 */
package com.calratix.watch.activities.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.function.home.MineFragment;
import com.dorrelix.mine.utils.DateUtils;
import com.midezo.adddevice.utils.PhoneInfo;
import com.midezo.adddevice.utils.RxPermissionUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.BindPhoneEvent;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.ChangeChatGroupDisbandEvent;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.ResetEvent;
import com.lk.baselibrary.mqtt.event.ResetMessage;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.calratix.watch.R;
import com.calratix.watch.customview.MyViewPager;
import com.calratix.watch.fragments.active_fragment.ActiveFragment;
import com.calratix.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.calratix.watch.net.NetWorkStatusReceiver;
import com.calratix.watch.net.NoNetReceiver;
import com.calratix.watch.utils.Event;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends RxBaseActivity implements MainContract.View,RadioGroup.OnCheckedChangeListener,NetWorkStatusReceiver.RefreshDeviceListener {

    private static final String TAG = "MainActivity";
    /**
     * Supplies the logged-in user and the cached current device; msgEvent and the unbind handler
     * update or clear that device here.
     */
    @Inject
    DataCache cache;
    /**
     * Injected, but onCreate replaces it with SpHelper.init(this) before any method that reads it
     * runs.
     */
    @Inject
    SpHelper sp;
    /**
     * Receives every device-list re-fetch; can also be replaced through setPresenter.
     */
    @Inject
    MainPresenter presenter;
    /**
     * Used for all local DeviceInfo queries; changeChatGroupDisband falls back to
     * GreenDaoManager.getInstance() if it is still null.
     */
    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R.id.rd_menu_home)
    RadioButton rdHome;
    @BindView(R.id.rd_menu_lession)
    RadioButton rdLesson;
    @BindView(R.id.rd_menu_active)
    RadioButton rdActive;
    @BindView(R.id.rd_menu_mine)
    RadioButton rdMine;
    /**
     * The adapter sets the page index here, and onBackLastFragment or onCheckedChanged change it.
     */
    @BindView(R.id.main_viewpager)
    MyViewPager viewPager;
    @BindView(R.id.main_rd_group)
    RadioGroup rd_group; //切换的控件
    /**
     * Refreshed from pagerAdapter.getCurrentFragment() at several entry points, so between
     * refreshes it may point at a page that is no longer shown.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index 0 must stay TxNewHomeFragment and index 1 MineFragment, because many handlers cast
     * fragments.get(0) to TxNewHomeFragment and the pager uses these indexes.
     */
    private List<BaseFragment> fragments;
    /**
     * Read from the "wxStatus" intent extra (default 1) and passed to
     * TxNewHomeFragment.newInstance.
     */
    private int status = 1;
    private boolean refreshDeviceFromNotification = false;
    private Toast exit_toast;
    /**
     * Time of the last back press that showed the exit toast; 0 means the next press always shows
     * the toast first.
     */
    private long exitTime = 0;

    /**
     * Set by showUpdateDialog; on API 26+ onResume then tries to install from downloadUrl whenever
     * installs from this app are allowed.
     */
    private boolean hasNewVersion = false; //最新版本
    /** 是否有变化的手表 */
    private boolean isChangeDevices = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private NoNetReceiver mNetListener;

    /**
     * Taken from the cache in onCreate, retried in onResume; its openid and access token are sent
     * with every checkDeviceCount call here except changeBindDevice's.
     */
    private UserInfo userInfo;

    /**
     * Kept as a field so the cancel callback and the exit confirmation can dismiss it later.
     */
    private SimpleNewDialog updateDialog;

    private DownloadUtils mDownloadUtils;
    private String downloadUrl = "";
    private NotificationManager mNotifiManager;

    /**
     * Mirrors the "request_white_info" preference, which either button of the background-start
     * dialog sets to true.
     */
    private boolean aleardyRequestPermission = false; //是否已申请权限


    /**
     * Only logs; setIntent is not called, so getIntent() still returns the intent that first
     * created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.d(TAG, "onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_main);

        // The light-status-bar flag gives dark status bar icons, which stay readable on the white
        // bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));

        mNotifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, once per creation of the main screen.
        mNotifiManager.cancelAll();

        LogUtil.d(TAG,ApkUtils.isApkInDebug(this) ? "debug模式":"release模式");
        LogUtil.d(TAG,getClass().getSimpleName()+"onCreate");
        status = getIntent().getIntExtra("wxStatus", 1);

        // Registration must come before the ResetMessage post below, because that post runs this
        // activity's own onMainEventBus(ResetMessage) handler.
        EventBus.getDefault().register(this);
        // May be null; onResume retries the cache and finishes the activity if there is still no
        // user.
        userInfo = cache.getUser();

        mDownloadUtils = new DownloadUtils(context);

        exit_toast = Toast.makeText(this,getString(R.string.press_again,getString(R.string.app_name)), Toast.LENGTH_SHORT);

        rd_group.setOnCheckedChangeListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetListener = new NoNetReceiver();
        // Listens for connectivity changes so the device list can be fetched again once the
        // network returns.
        MainActivity.this.registerReceiver(mNetListener, filter);
        mNetListener.setOnNoNetListener(new NoNetReceiver.OnNoNetListener() {
            @Override
            public void doReNet() {
                Log.d("doReNet","重连网络重新请求");
                if(cache.getUser() == null){
                    return;
                }
                // Uses the userInfo field captured earlier, not the cache.getUser() value that was
                // just checked.
                presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取

            }

            @Override
            public void doOnNotNet() {

            }
        });

        // Must run before the adapter is created, because getItem and getCount read the fragments
        // list.
        fragmentInit();
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is larger than the two pages, so both pages stay created while the pager
        // exists.
        viewPager.setOffscreenPageLimit(3); // 预加载几个页面


        viewPager.setCurrentItem(0, false);
        // setPrimaryItem may not have run yet before the first layout, so this can be null; in
        // that case the first fragment is used.
        currentFragment = pagerAdapter.getCurrentFragment();

        if (null == currentFragment) {
            currentFragment = fragments.get(0);
        }

        //从消息通知跳转时解除绑定
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            LogUtil.i("resetMessage", "extras ！= null");
            String resetMessage = bundle.getString("resetMessage", "");
            if (!TextUtils.isEmpty(resetMessage)) {
                LogUtil.i("resetMessage", "resetMessage :" + resetMessage);
                // Posted from the main thread, the MAIN-mode subscriber runs right away, so
                // fragments (built above) must already exist.
                EventBus.getDefault().post(new ResetMessage(resetMessage));
                List<DeviceInfo> deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                for (int i = 0; i < deviceInfos.size(); i++) {
                    if (deviceInfos.get(i).getImei().equals(resetMessage)) {
                        DeviceInfo deviceInfo = deviceInfos.get(i);
                        greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo);
                    }
                }
            }
        }

        sp = SpHelper.init(this);

        //广告配置信息
        getAdConfig();

        httpPostVerssion();

        aleardyRequestPermission = sp.getBoolean("request_white_info", false);

        // The prompt is shown only if some locally stored watch supports video calls and the user
        // has not already answered it.
        if(checkExistsDeviceWithVideo() && !aleardyRequestPermission){//存在支持视频通话功能的手表
            checkSDKOBackStartPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // canRequestPackageInstalls exists only from API 26; returning from the install-permission
        // settings page lands here and retries the install of the pending update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasNewVersion) {//有最新版本需要下载
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    mDownloadUtils.install26(this, downloadUrl, "tongxin.apk");
                }
            }
        }

        LogUtil.d(TAG,getClass().getSimpleName()+"onResume");

        // Without a logged-in user the screen cannot load devices, so it closes itself.
        if(userInfo==null)userInfo = cache.getUser();
        if(userInfo==null){
            finish();
            return;
        }

        // Syncs the bottom radio buttons to the page actually shown; setChecked fires
        // onCheckedChanged only when the checked state changes.
        currentFragment = pagerAdapter.getCurrentFragment();
        if (null != currentFragment) {
            if(currentFragment instanceof TxNewHomeFragment){
                rdHome.setChecked(true);
            }

            if (currentFragment instanceof ActiveFragment) {
                rdActive.setChecked(true);
            }

            if (currentFragment instanceof MineFragment) {
                rdMine.setChecked(true);
            }
        } else {
            rdHome.setChecked(true);
        }

        // The device list is re-fetched on every resume, not only the first one.
        presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
    }

    //上报apk日志信息
    public void httpPostVerssion() {
        try {
            String str = sp.getString("version_date", "");
            long time = System.currentTimeMillis();
            String currDate = DateUtils.getCurrentDate();
            Boolean forceUpdate = sp.getBoolean("forceUpdate", true);

            LogUtil.i("httpPostVerssion", "time:" + time);
            LogUtil.i("httpPostVerssion", "str:" + str);
            LogUtil.i("httpPostVerssion", "currDate:" + currDate);

            if (!str.equals(currDate) || !forceUpdate) {
                RxPermissionUtils.requestrReadPhoneStatePermission(MainActivity.this, new RxPermissionUtils.OnPermisstionRejectListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionReject(boolean hasPermission) {
                        // The device id stays null when the phone-state permission is refused, and
                        // the version is still posted with a null id.
                        String deviceId = null;
                        if (hasPermission) {
                            deviceId = DeviceUtils.getDeviceId(MainActivity.this);
                        } else {
                            ToastUtil.toastShort("请先允许权限");
                        }
                        if (userInfo != null) {
                            presenter.postVersion(userInfo.getOpenid(), PhoneInfo.getVerName(MainActivity.this), deviceId, ApkUtils.getChannelName(MainActivity.this));
                        }
                    }
                });
                // Written right after the permission request starts, before its result arrives, so
                // a refused permission still counts as today's report.
                sp.putString("version_date", currDate);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void daggerInit() {
        DaggerMainComponent.builder().
                appComponent(MyApplication.getAppComponent()).
                mainModule(new MainModule(this,this)).
                build().
                inject(this);
    }

    @Override
    public void titleInit() {

    }

    /**
     * Writes "hasBind" to the default SharedPreferences as 1 when the local DeviceInfo table has
     * at least one row and 0 when it is empty, then builds the two page fragments in their fixed
     * order.
     */
    private void fragmentInit() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        List<DeviceInfo> deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        boolean isNotNull = null != deviceInfos;
        boolean isNotEmpty = deviceInfos.size() != 0;

        // Uses the non-short-circuit & operator, so both booleans are already evaluated before
        // this test.
        if (isNotNull & isNotEmpty) {
            editor.putInt("hasBind", 1);
        } else {
            editor.putInt("hasBind", 0);
        }
        // apply() writes the value asynchronously, and the in-memory preferences reflect it at
        // once.
        editor.apply();

        fragments = new ArrayList<>();
        fragments.add(TxNewHomeFragment.newInstance(status));
        fragments.add(MineFragment.newInstance());
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Consumes every back press (returns true), so the activity never finishes from back. When the
     * shown page is an ActiveFragment whose web view has history, back steps through that history;
     * every other case goes to exit().
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentFragment = pagerAdapter.getCurrentFragment();
            if(currentFragment instanceof ActiveFragment||currentFragment instanceof MineFragment){
                if(currentFragment instanceof ActiveFragment) {
                    if ((((ActiveFragment) currentFragment).getWbActive()) != null) {
                        if (((ActiveFragment)currentFragment).getWbActive().canGoBack()) {
                            ((ActiveFragment)currentFragment).getWbActive().goBack();
                        } else {
                            exit();
                        }
                    } else {
                        exit();
                    }
                } else {
                    exit();
                }
            }
            else {
                exit();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A second back press within 2000 ms sends the task to the background instead of finishing.
     * For example, with exitTime 0 a press at t=10000 shows the toast and stores 10000; a press at
     * 11500 (1500 ms later) cancels the toast and calls moveTaskToBack.
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exit_toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            exit_toast.cancel();
            moveTaskToBack(true);
        }
    }

    /**
     * 设置聊天中未读取的数量
     */
    @Override
    public void setChatNumber(int number) {
        ((TxNewHomeFragment) fragments.get(0)).setChatNumber(number);
    }

    /**
     * 弹出更新框
     * */
    @Override
    public void showUpdateDialog(String mp, String url,int compulsoryRenewal,String version) {

        // These two fields let onResume install the update once install permission is granted.
        hasNewVersion = true;
        downloadUrl = url;

        updateDialog = new SimpleNewDialog(context);
        updateDialog.setTitleText("版本更新"+version);
        updateDialog.setText(mp);
        updateDialog.setSureText("立即更新");
        updateDialog.setCompulsoryRenewalCode(compulsoryRenewal);
        updateDialog.setCanceledOnTouchOutside(false);
        // The sure callback needs both storage and camera grants: RxPermissions.request emits one
        // Boolean that is true only when all requested permissions are granted.
        updateDialog.setmCallback(new SimpleNewDialog.Callback() {

            @SuppressLint("CheckResult")
            @Override
            public void sure() {

                   new RxPermissions(MainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                        subscribe(new Consumer<Boolean>() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Downloads to the fixed name "tongxin.apk", the same name
                                    // that onResume passes to install26.
                                    mDownloadUtils.downloadAPK(url, "tongxin.apk");
                                    ToastUtil.toastShort(context,R.string.module_mine_downloading);
                                    sp.putBoolean("forceUpdate", true);
                                }
                            }
                        });
            }

            @SuppressLint("WrongConstant")
            @Override
            public void cancel(int code) {
                // When the dialog reports code 1, forceUpdate is stored false and the user must
                // confirm leaving the app; any other code stores true and only closes the dialog.
                if (code == 1) {
                    sp.putBoolean("forceUpdate", false);
                    finishActivity();
                }else {
                    sp.putBoolean("forceUpdate", true);
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
        // Back is swallowed and outside touches are disabled, so the dialog closes only through
        // its own buttons.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch(keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 修改手表信息
     * */
    @Override
    public void updataeLocalDevices() {
        // Acts only when the page shown is the home fragment; on the mine page the presenter
        // result is not applied here.
        if(currentFragment == null)currentFragment = pagerAdapter.getCurrentFragment();
        if(currentFragment instanceof TxNewHomeFragment){
            ((TxNewHomeFragment)currentFragment).updateDevices();
            ((TxNewHomeFragment)currentFragment).requestUserMsg();
        }
    }

    /**
     * 判断本地会话数据库中是否存在有支持视频通话功能的手表
     * */
    private boolean checkExistsDeviceWithVideo(){
        // Returns true at the first stored device with a non-zero supportVideoCall flag; an empty
        // table gives false.
        List<DeviceInfo> deviceInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
        for (DeviceInfo deviceInfo: deviceInfos) {
            if(deviceInfo.getSupportVideoCall()!=0)return true;
        }
        return false;
    }

    //取消强制更新时确认退出应用
    private void finishActivity(){
        // Confirmation for cancelling a compulsory update. Sure opens the launcher, finishes every
        // activity tracked by AppManager, dismisses the update dialog and ends the process with
        // System.exit(0). Cancel closes only this dialog, so the update dialog stays open.
        final SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setText("取消更新将会退出应用,确认取消更新吗?");
        simpleDialog.setCancenText("取消");
        simpleDialog.setSureText("确定");
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                AppManager.finishAllActivity();
                updateDialog.dismiss();
                System.exit(0);
            }

            @Override
            public void cancel(int type) {
                simpleDialog.dismiss();
            }
        });
        simpleDialog.show();
        simpleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch(keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Passes straight through to the presenter; it runs whenever a chat message or a GetCharNumber
     * event arrives.
     */
    public void getChatGroupMembers() {
        presenter.getChatGroupMembers();
    }

    /**
     * 从新从网络上去取设备信息
     * */
    public void queryAllBindDevices(){
        // Same re-fetch as onResume, exposed for other screens to call on this activity.
        presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);
    }

    //选项改变监听事件
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The home branch restores the white bar and the light icons, then returns to page 0 in
        // both branches. Inside onBackLastFragment, rdHome.setChecked(true) is already checked, so
        // this listener does not fire again.
        switch (checkedId) {
            case R.id.rd_menu_home:
                StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if(pagerAdapter.getCurrentFragment() instanceof TxNewHomeFragment){
                    onBackLastFragment();
                }
                else{
                    onBackLastFragment();
                }
                break;
            case R.id.rd_menu_mine:
                // The mine branch only changes the bar colour and page; it leaves the light-icon
                // flag set by the home branch in place.
                StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.c_f8f8f8));
                viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }

    //"重新取手表信息"
    @Override
    public void refreshDevices() {
        // Forwards to the home fragment at index 0 whichever page is shown; an empty or null list
        // is skipped.
        if (fragments != null && fragments.size() != 0) {
            ((TxNewHomeFragment) fragments.get(0)).refreshLocationMessage();
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReset(ResetEvent event) {
        // Any ResetEvent closes this screen.
        LogUtil.i("getChatGroupMembers", "MainActivity收到消息");
        finish();
    }

    //通知：回话重新刷新IM信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCharNumber(GetCharNumber message) {
        // Both this and the ChatMessage handler below reload chat group members from the
        // presenter.
        getChatGroupMembers();
        LogUtil.i("onGetCharNumber", "MainActivity收到消息");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage message) {
        getChatGroupMembers();
    }

    //回话解绑
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage message) {
        // Without a cached user (e.g. opened from a reset notification) there is nothing to refetch.
        if(userInfo!=null)presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
        // Deletes every local row whose IMEI matches the message, then has the home fragment
        // reload its devices from that changed table.
        List<DeviceInfo> deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        for (int i = 0; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getImei().equals(message.getmImei())) {
                DeviceInfo deviceInfo = deviceInfos.get(i);
                greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo);
            }
        }
        ((TxNewHomeFragment) fragments.get(0)).refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent event){
        switch (event.getType()){
            case "identityTransfered":
                // Only the cached current device, when it is the transferred one, is updated here,
                // both in the cache and in the database so that they stay consistent.
                DeviceInfo currentInfo = cache.getDevice();
                if(currentInfo==null || !TextUtils.equals(currentInfo.getImei(), event.getImei()))break;
                currentInfo.setIdentity("admin");
                cache.updateDevice(currentInfo);
                greenDaoManager.getSession().getDeviceInfoDao().update(currentInfo);
                break;
            // Only an "agree" result triggers a re-fetch, and this is the one call here that
            // passes an IMEI as checkDeviceCount's third argument.
            case "checkedResults":
                if(!"agree".equals(event.getAction()))break;
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),event.getImei());
                break;
            // Re-fetches the list and also clears the cached current device when it is the unbound
            // watch; any other type string is ignored by this switch.
            case "unbind":
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
                // The cached current device is dropped only when it is the unbound one (it may already be gone).
                if(cache.getDevice()!=null && TextUtils.equals(cache.getDevice().getImei(), event.getImei()))cache.setDevice(null);
                break;
        }
    }

    //群主主动删除了群聊
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChatGroupDisband(ChangeChatGroupDisbandEvent disbandEvent) {
        // load() looks the home fragment's current device up by IMEI as the key. If that row is
        // gone from the database, the fragment's current device is cleared before the list is
        // re-fetched and redrawn.
        isChangeDevices = true;

        if(greenDaoManager==null){
            greenDaoManager = GreenDaoManager.getInstance();
        }

        DeviceInfo currentInfo = null;
        if (((TxNewHomeFragment) fragments.get(0)).getCurrentDeviceInfo() != null) {
            currentInfo = greenDaoManager.getSession().getDeviceInfoDao().load(((TxNewHomeFragment) fragments.get(0)).getCurrentDeviceInfo().getImei());
        }

        if (currentInfo == null) {
            ((TxNewHomeFragment) fragments.get(0)).setCurrentDeviceInfo(null);
        }

        presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
        ((TxNewHomeFragment) fragments.get(0)).updateDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
        // ChooseMoreFragment moves the pager to index 2, and onBackPressed returns to the home
        // page.
        switch (event.eventType) {
            case ChooseMoreFragment://去样式选择更多界面
                viewPager.setCurrentItem(2, false);
                break;
            case onBackPressed://返回首页
                onBackLastFragment();
                break;
        }
    }

    /**
     * 返回返回上一个fragment
     **/
    public void onBackLastFragment() {
        // Besides returning to page 0, it forces the home button checked and the tab bar visible,
        // so callers need not restore them themselves.
        viewPager.setCurrentItem(0, false);
        rdHome.setChecked(true);
        if (rd_group != null) {

            rd_group.setVisibility(View.VISIBLE);
        }
        LogUtil.d("mainBack", "" + viewPager.getCurrentItem());
    }

    /**
     * Serves the prebuilt fragments from the list instead of creating new ones, and records the
     * page the pager marks as primary. Its own currentFragment field shadows the activity's field;
     * it stays null until the first setPrimaryItem call.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private BaseFragment currentFragment;

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Stored before calling super, so getCurrentFragment reflects the newly shown page as
            // soon as the pager reports it.
            currentFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    /**
     * Any BindPhoneEvent marks the phone as bound (status 1) on the home fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBindPhoneStatus(BindPhoneEvent bindPhoneEvent) {
        ((TxNewHomeFragment) fragments.get(0)).setBindPhoneStatus(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBindDevice(ChangeBindDeviceEvent changeBindDeviceEvent) {
        // Unlike the other handlers, this one reads the user from the cache instead of the
        // userInfo field.
        if(changeBindDeviceEvent.isChange()){
            isChangeDevices = true;
            presenter.checkDeviceCount(cache.getUser().getOpenid(),cache.getUser().getAccesstoken(),null);
        }
    }

    //接收通知解绑自己的手表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isUnBind(ChangeUnBindEvent unBindEvent) {
        // The home fragment drops its selected device first, then the list is re-fetched from the
        // server.
        if (unBindEvent.isUnBind()) {
            isChangeDevices = true;
            ((TxNewHomeFragment) fragments.get(0)).unbindSelectDeviceInfo();
            presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
        }
    }

    //被踢出群聊
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatGroupDisbandOrOut(MqttEvent deviceDeleteEvent) {
        // Only "chatGroupRemove" is handled: local rows with that IMEI are deleted, the list is
        // re-fetched, and the home fragment is redrawn.
        switch (deviceDeleteEvent.getType()){
            case "chatGroupRemove":
                String mImei = deviceDeleteEvent.getImei();
                List<DeviceInfo> deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                //删除本地会话
                for (int i = 0; i < deviceInfos.size(); i++) {
                    if (deviceInfos.get(i).getImei().equals(mImei)) {
                        DeviceInfo deviceInfo = deviceInfos.get(i);
                        greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo);
                    }
                }
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(),userInfo.getAccesstoken(),null);//重新取会话列表从网络上取
                ((TxNewHomeFragment) fragments.get(0)).updateDevices();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.i("getChatGroupMembers", "MainActivity -- onDestroy");
        // Pairs with the registerReceiver and EventBus.register calls in onCreate.
        unregisterReceiver(mNetListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super forwards results to fragments that made their own requests. Code 1111 is handled
        // here by starting location on the current page, which is cast to ActiveFragment; an empty
        // grantResults array (an interrupted request) is ignored.
        currentFragment = pagerAdapter.getCurrentFragment();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length != 0) {
            switch (requestCode) {
                case 1111:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ((ActiveFragment)currentFragment).startActiveLocation();
                    } else {
                        ToastUtil.toastShort("您拒绝定位我们将无法拿到当前位置");
                    }
                    break;
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取更新广告信息
     * 每天提醒一次
     */
    private void getAdConfig(){
        try{
            String str = sp.getString("version_date", "");
            String currDate = DateUtils.getCurrentDate();
            boolean forceUpdate = sp.getBoolean("update_ad_config", false);

            if (!str.equals(currDate) || forceUpdate) {
                presenter.getAdConfig();
            }
        }
        catch (Exception e){
            Log.e("qqqq",""+e.toString());
        }
    }

    /**
     * Lets fragments reach the bottom tab bar, for example to hide it.
     */
    public RadioGroup getRdGroup() {
        return rd_group;
    }

    /**
     * 手表有支持视频通话功能的时进行主动检测是否自启动
     */
    private void checkSDKOBackStartPermission() {
        if (aleardyRequestPermission) return;
        String content = "";
        if (DeviceUtils.isEMUI()) {//去判断是否为华为并且EMUI的版本
            if (DeviceUtils.isLowEMUI9()) {//低版本
                content = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n操作方式：应用信息—>通知—>锁屏通知";
            } else {//高版本
                content = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n操作方式：设置—>应用启动管理\n通知中心—>锁屏通知";
            }
        } else if (DeviceUtils.isMIUI()) {//小米手机MIUI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                content = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启自启动、后台弹出界面、锁屏显示权限。\n操作方式：权限相关—>自启动、权限管理";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0通用
            content = "为方便视频通话，" + getResources().getString(R.string.app_name) + "申请开启应用自启动、后台弹出界面、锁屏显示权限。\n权限 —>单项权限设置";
        }

        if (content != null && !content.equals("")) {
            DialogUtils.showNormalDialog(this, "自启动申请", content, "去开启", "忽略", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // One ROM on its newer versions opens the general settings screen; every other
                    // case opens this app's details page.
                    Intent appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    if (DeviceUtils.isEMUI()) {//去判断是否为华为并且EMUI的版本
                        if (DeviceUtils.isLowEMUI9()) {//低版本
                            appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            appIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else {//高版本
                            appIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        }
                    } else {
                        appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    }
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appIntent);

                    // Both buttons set "request_white_info" to true, so the prompt stops once the
                    // user presses either button.
                    sp.putBoolean("request_white_info", true);
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    sp.putBoolean("request_white_info", true);
                }
            });
        }
    }
}
