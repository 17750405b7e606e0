/*
 * Drives app start-up from first launch to the next screen. init shows the user-protocol and
 * permission-explanation dialogs once, then checks runtime permissions. requestDeviceInfo then
 * sends the user to the guide, the login screen, or the presenter's chat-group query. getSuccess
 * starts a splash ad through one of two ad SDKs, picked from cached ad config, while a delayed
 * runnable on the main-thread handler acts as the timeout. The canJump flag is shared by the ad
 * callbacks, the timeout, onPause and onResume, so an ad that ends while the activity is in the
 * background only arms the flag and the jump happens on the next resume.
 */
package com.calratix.watch.activities.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.constants.AdConstant;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.calratix.watch.R;
import com.calratix.watch.activities.guide.GuideActivity;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.wxapi.ChooseLoginActivity;
import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdSpread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 启动页
 */

public class SplashActivity extends RxBaseActivity implements SplashContract.View  {

    public static final String TAG = "SplashActivity";
    @Inject
    SplashPresenter presenter;
    @Inject
    DataCache dataCache;
    @BindView(R.id.iv_logo)
    ImageView appLogoImage;
    @BindView(R.id.ll_container)
    RelativeLayout rlContainer; //根布局
    @BindView(R.id.rl_tencent_gdt)
    RelativeLayout rlTencentGdt; //广点通广告根布局
    @BindView(R.id.ll_yunjing_ad)
    LinearLayout llYunJing; //云景广告根布局
    @BindView(R.id.app_logo)
    ImageView ivAppLogo; //APP LOGO

    @BindView(R.id.splash_container)
    FrameLayout flSplash; //广点通开屏广告展示根布局
    @BindView(R.id.skip_view)
    TextView skipButton; //广点通广告 SKip按钮

    /**
     * Read from the "request_code" extra. At 0, doJump opens MainActivity; any other value only
     * finishes this screen, which returns to whatever called launch.
     */
    private int requestCode;
    private YdSpread ydSpread; //云景开屏广告
    private SplashAD splashAD;
    private static final String SKIP_TEXT = "点击跳过 %d";

    private SpHelper sp;
    /**
     * Each entry not yet granted is added to requestPermissions and asked for in one batch.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    private List<String> requestPermissions = new ArrayList<>();

    /**
     * Two-step gate read by jumpToMain. A first close event with the flag false only sets it, and
     * a second event (or onResume) performs the jump. onPause clears it and onResume sets it.
     */
    public boolean canJump = false;
    private boolean openAdNow = true;
    private String adverster = AdConstant.ADVERSTER_A; //默认为云景

    private long startTime = 0; //广告开始时间
    private long endTime = 0;  //广告结束时间

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * With ads off, openAd waits this long before the timeout jump.
     */
    private int minSplashTimeWhenClose = 2000; // 不开启广告时启动页的停留时间
    /**
     * With ads on, this is both the timeout before the fallback jump and the minimum time the
     * screen stays after an ad fails.
     */
    private int minSplashTimeWhenOpenAD = 5000; // ad最大展示时间
    /**
     * Stays 0 until an ad request starts. Each delay calculation subtracts it from the current
     * time.
     */
    private long fetchSplashADTime = 0; // 开屏广告加载时的拉取时间
    /**
     * Posted by openAd and cleared from the handler as soon as an ad shows, is clicked or fails,
     * so it can't cut the ad short.
     */
    private Runnable mDelayRunnable; // 避免广告长时间没回来时直接调到主activity


    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        StatusBarUtil.immersiveOnlyStatus(this);

        sp = SpHelper.init(this);
        // Taken from the launching intent; the default of 0 means a normal app start.
        requestCode = getIntent().getIntExtra("request_code", 0);

        init();
    }

    /**
     * Builds the per-activity component on top of the application component and injects presenter
     * and dataCache into this activity.
     */
    @Override
    public void daggerInit() {
        DaggerSplashComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .splashModule(new SplashModule(this, this, sp))
                .build()
                .inject(this);
    }

    @Override
    public void titleInit() {

    }

    /**
     * Until "agree_protocol" is stored, the protocol dialog comes first and the permission step
     * runs only from the explanation dialog's confirm button. Below Android M there are no runtime
     * permissions, so it goes straight to requestDeviceInfo.
     */
    private void init() {
        if (!sp.getBoolean("agree_protocol", false)) {
            // 用户协议弹窗
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this);
            userProtocolDialog.setCallback(new UserProtocolDialog.Callback() {
                @Override
                public void sure() {
                    userProtocolDialog.dismiss();
                    // Stored at once, so on later starts init skips both dialogs even if the
                    // permission step is not finished.
                    sp.putBoolean("agree_protocol", true);

                    PermissionDeticalDialog permissionDeticalDialog = new PermissionDeticalDialog(SplashActivity.this);
                    permissionDeticalDialog.setCallback(new PermissionDeticalDialog.Callback() {
                        @Override
                        public void sure() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                checkAndRequestPermission();
                            } else {
                                requestDeviceInfo();
                            }
                            permissionDeticalDialog.dismiss();
                        }
                    });
                    if (!permissionDeticalDialog.isShowing())
                        permissionDeticalDialog.show();
                }

                @Override
                public void cancel() {
                    // Declining the protocol ends the app instead of continuing without consent.
                    exitApp();
                }
            });
            if (!userProtocolDialog.isShowing())
                userProtocolDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                requestDeviceInfo();
            }
        }
    }
    /**
     * Routes the user: the guide on the very first use, the login screen when no user is cached,
     * and otherwise the chat-group query. Only that last branch can reach the ad step, through
     * getSuccess.
     */
    private void requestDeviceInfo() {

        // The "firstUse" flag lives in PreferencesUtils, not in sp. It is cleared before leaving,
        // so the guide shows only once.
        if (PreferencesUtils.getBoolean("firstUse", true)) {
            PreferencesUtils.putBoolean("firstUse", false);
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        } else {
            // No cached user means no session, so login replaces this screen.
            if(dataCache.getUser() == null){
                startActivity(new Intent(this, ChooseLoginActivity.class));
                finish();
            }else {
                // MQTT is set up from the cached user data before the presenter request starts.
                MqttConfig.getInstance().init(dataCache);
                try {
                    presenter.getChatGroupMembers();
                    Log.d("retrofit", "开始查询当前关联设备======>" + System.currentTimeMillis());
                }catch (Exception e){
                    LogUtil.d("retrofit", "发生了错误："+e.getMessage());
                }
            }
        }
    }
    /**
     * Builds a fresh timeout runnable that forces canJump so its jump is never deferred. When ads
     * are on, the 5000 ms timeout is posted before the ad request so a slow or silent SDK can't
     * hold the screen. When ads are off, only the 2000 ms wait remains.
     */
    private void openAd(boolean isOpen){
        mDelayRunnable = new Runnable(){
            @Override
            public void run() {
                canJump = true;
                jumpToMain();
            }
        };

        if (isOpen){
            try {
                handler.postDelayed(mDelayRunnable, minSplashTimeWhenOpenAD);
                chooseAdverster();
            }catch (Exception e){
                canJump = true;
                jumpToMain();
            }

        }else {
            handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);
        }

    }
    /**
     * The unknown-name branch falls back to the same SDK as the default.
     */
    private void chooseAdverster() throws ParseException {
        adverster = getAdverster();
        switch (adverster){
            case AdConstant.ADVERSTER_A:
                requestYdAdersting();// 云景广告
                break;
            case AdConstant.ADVERSTER_G:
                requestGDTAdSpread();
                break;
            default:
                requestYdAdersting();
                break;
        }
    }
    /**
     * 获取广告商
     */
    private String getAdverster() throws ParseException {
        // Any missing or empty config, an empty ad list, or no entry whose window contains the
        // current time all give the default value.
        String gsonCache = sp.getString("ad_config", "");
        List<AdConfigResponse.AdListBean> adList = new ArrayList<>();
        if (gsonCache == null || TextUtils.isEmpty(gsonCache)){
            return AdConstant.ADVERSTER_A;
        }
        // Parses the cached JSON into AdConfigResponse, whose ad list drives the choice.
        adList = new Gson().fromJson(gsonCache, AdConfigResponse.class).getAdList();
        if (adList == null || adList.size() == 0){
            return AdConstant.ADVERSTER_A;
        }

        long nowDate = System.currentTimeMillis();
        for(AdConfigResponse.AdListBean item: adList){
            // Only entries named with one of the two supported constants are considered, and the
            // first whose window matches wins.
            if (item.getAdverster_name().equals(AdConstant.ADVERSTER_A) || item.getAdverster_name().equals(AdConstant.ADVERSTER_G)){
                long adStart = forTime(item.getAd_start());
                long adEnd = forTime(item.getAd_finish());

                // Both bounds are exclusive. With "08:00" and "22:00" a time of 09:30 today
                // matches, and exactly 08:00:00 does not. A bound that failed to parse is 0, so an
                // unparsable end never matches.
                if (nowDate > adStart && nowDate < adEnd ){
                    return  getAdv(item);
                }

                LogUtil.d(TAG, "开始时间："+adStart +"  结束时间："+adEnd);

            }
        }

        // Reached when every candidate window misses the current time.
        return AdConstant.ADVERSTER_A;
    }
    /**
     * Maps the entry's name onto one of the two constants, using the default for anything else.
     */
    private String getAdv(AdConfigResponse.AdListBean item) {
        String adName = item.getAdverster_name();
        switch (adName){
            case AdConstant.ADVERSTER_A:
                adName = AdConstant.ADVERSTER_A;
                break;
            case AdConstant.ADVERSTER_G:
                adName = AdConstant.ADVERSTER_G;
                break;
            default:
                adName = AdConstant.ADVERSTER_A;
                break;
        }

        return adName;
    }
    /**
     * Puts an "HH:mm" value on today's date, so "08:30" becomes today at 08:30:00 in local time.
     * It returns epoch milliseconds, or 0 when parsing fails.
     */
    private long forTime(String item) {
        String date = DateFormat.format("yyy-MM-dd", new Date()).toString();
        String time =date+" "+item+":00";
        LogUtil.d(TAG,"time:"+time);
        long times = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A ParseException is caught here and logged, leaving times at 0.
            times = sf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.w(TAG, "转换异常"+time+" "+e.getMessage());
        }
        return times;
    }
    /**
     * 请求广点通广告
     */
    private void requestGDTAdSpread() {
        // Hides the other ad container so only this SDK's layout is visible.
        if (llYunJing != null){
            llYunJing.setVisibility(View.GONE);
        }

        if (rlTencentGdt != null){
            rlTencentGdt.setVisibility(View.VISIBLE);
        }
        // The SplashAD is created and fetched only once; skipButton is handed to the SDK as its
        // skip view and flSplash is the container it draws into.
        if(splashAD == null){
            splashAD = new SplashAD(this,skipButton,AdConstant.GDT_APP_ID, AdConstant.GDT_SPLASH_POST_ID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    LogUtil.d(TAG,"GDT_AD:onADDismissed");
                    jumpToMain();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.d(TAG,"GDT_AD:"+adError.getErrorMsg() +"  "+adError.getErrorCode());
                    skipButton.setVisibility(View.GONE);

                    // Waits out the rest of the minimum time from the request start. A failure
                    // after 1200 ms waits 3800 ms more, and one after 6000 ms jumps at once. The
                    // timeout is removed first so only one jump is queued.
                    long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
                    long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenOpenAD ? 0
                            : minSplashTimeWhenOpenAD - alreadyDelayMills;
                    if(mDelayRunnable != null){
                        handler.removeCallbacks(mDelayRunnable);
                    }
                    // This path calls doJump directly, ignoring canJump.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doJump();
                        }
                    }, shouldDelayMills);
                }

                @Override
                public void onADPresent() {
                    LogUtil.d(TAG,"GDT_AD:onADPresent");
                    // Once the ad shows, the SDK's own dismissal drives navigation, so the timeout
                    // is cancelled.
                    skipButton.setVisibility(View.VISIBLE);
                    if (mDelayRunnable != null){
                        handler.removeCallbacks(mDelayRunnable);
                    }
                }

                @Override
                public void onADClicked() {
                    LogUtil.d(TAG,"GDT_AD:onADClicked");
                    if (mDelayRunnable != null){
                        handler.removeCallbacks(mDelayRunnable);
                    }
                }

                @Override
                public void onADTick(long l) {
                    LogUtil.d(TAG,"GDT_AD:onADTick"+l);
                    // Converts the remaining milliseconds to rounded seconds, so 4600 ms shows 5.
                    skipButton.setText(String.format(SKIP_TEXT,
                            Math.round(l / 1000f)));
                }

                @Override
                public void onADExposure() {
                    LogUtil.d(TAG,"GDT_AD:onADExposure");
                }
            },0);
            splashAD.fetchAndShowIn(flSplash);
        }


        // Marks the request start used by onNoAD and onResume; it is set after the fetch call.
        fetchSplashADTime = System.currentTimeMillis();
    }
    /**
     * 云景Ad
     */
    private void requestYdAdersting(){
        if (llYunJing != null){
            llYunJing.setVisibility(View.VISIBLE);
        }

        if (rlTencentGdt != null){
            rlTencentGdt.setVisibility(View.GONE);
        }

        // The YdSpread builder runs once; later calls only request again. The skip listener and
        // container are fixed at build time.
        if (ydSpread == null){
            ydSpread = new YdSpread.Builder(this)
                    .setKey(AdConstant.YUNJING_SPLASH_ID)
                    .setSkipOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Skipping leaves at once without the canJump gate.
                            doJump();
                        }
                    })
                    .setContainer(rlContainer)
                    .setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdDisplay() {
                            LogUtil.d(TAG, "YunJingAd展示");
                            if (mDelayRunnable != null){
                                handler.removeCallbacks(mDelayRunnable);
                            }
                        }
                        @Override
                        public void onAdClose() {
                            LogUtil.d(TAG, "YunJingAd关闭");
                            // Goes through the gate, so a close while paused defers the jump to
                            // onResume.
                            jumpToMain();
                        }
                        @Override
                        public void onAdClick() {
                            LogUtil.d(TAG, "YunJingAd点击");
                        }
                        @Override
                        public void onAdFailed(YdError error) {
                            LogUtil.e(TAG, error.getMsg());

                            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
                            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenOpenAD ? 0
                                    : minSplashTimeWhenOpenAD - alreadyDelayMills;
                            if(mDelayRunnable != null){
                                handler.removeCallbacks(mDelayRunnable);
                            }
                            // Forces canJump first so the delayed jumpToMain always navigates
                            // rather than just arming the flag.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    canJump = true;
                                    jumpToMain();
                                }
                            }, shouldDelayMills);
                        }
                    })
                    .build();
        }

        ydSpread.requestSpread();
        fetchSplashADTime = System.currentTimeMillis();
    }
    /**
     * 检查权限
     */
    private void checkAndRequestPermission() {
        // Adds every permission not yet granted to the field list.
        for (int i = 0; i < needPermissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, needPermissions[i]) != PackageManager.PERMISSION_GRANTED){
                requestPermissions.add(needPermissions[i]);
            }
        }

        // A non-empty list triggers one system request whose answer comes back to
        // onRequestPermissionsResult. Otherwise everything is already granted, so the device id is
        // saved if none is stored and routing continues.
        if (!requestPermissions.isEmpty() && requestPermissions.size()!=0){
            ActivityCompat.requestPermissions(this,
                    requestPermissions.toArray(new String[requestPermissions.size()]),
                    REQUEST_PERSSION_CODE);
        }else{
            // Writes the id only when none is stored, so an existing value is kept.
            if(sp.getString("device_id", null) == null){
                sp.putString("device_id", DeviceUtils.getDeviceId(this));
            }

            requestDeviceInfo();
        }


    }
    private static final int REQUEST_PERSSION_CODE = 201;
    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Stays false for an empty result array, such as an interrupted request, so that case
        // counts as a denial.
        boolean hasAllGranted = false;
        if (grantResults.length != 0) {
            hasAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
        }

        // Only this request code with every permission granted continues. The device id is
        // refreshed from the device each time.
        if (requestCode == REQUEST_PERSSION_CODE && hasAllGranted) {
            deviceID = DeviceUtils.getDeviceId(this);
            SpHelper.init(this).putString("device_id", deviceID);

            requestDeviceInfo();
        } else {
            // Any denial shows the settings page for this app and closes the splash screen, so
            // start-up stops here.
            Toast.makeText(this, "缺少必要的权限！请打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);

            finish();
        }
    }
    private String deviceID;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getSuccess() {
        // Runs after the presenter's query succeeds and starts the ad step using the ad-on flag
        // from isOpenAd.
        openAd(isOpenAd()); //获取开机广告开关值
    }

    @Override
    public void getFail() {
        Intent intent = new Intent();
        // Opens the login screen by building its class name from the application package name.
        intent.setClassName(this.getPackageName(),this.getPackageName()+".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Makes any ad-close event that arrives while in the background only arm the flag.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if a close or timeout event set the flag while paused. The jump is then
        // rescheduled for the remainder of the 5000 ms window, or at once if it has already
        // passed. The first resume always skips this, because the flag starts false.
        if (canJump) {
            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenOpenAD ? 0
                              : minSplashTimeWhenOpenAD - alreadyDelayMills;
            if(mDelayRunnable != null){
                handler.removeCallbacks(mDelayRunnable);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doJump();
                }
            }, shouldDelayMills);
        }

        // From the first resume on, a close event jumps straight away unless onPause clears the
        // flag again.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home so the user can't leave the splash screen with these keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

    private void doJump() {
        // The launching code decides whether MainActivity opens; the splash screen always
        // finishes.
        if(requestCode == 0){
            MainActivity.launch(this);
        }
        finish();
    }
    private void jumpToMain() {
        // First call arms, second call jumps: with canJump false, nothing navigates yet.
        if (canJump) {
            doJump();
        } else {
            canJump = true;
        }
    }
    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ydSpread != null){
            ydSpread.destroy();
        }

        // Removes the timeout and any pending delayed jump so nothing fires after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 打开启动页
     */
    public static void launch(Context context, int requestCode){
        Intent intent = new Intent(context, SplashActivity.class);
        // A non-zero code makes doJump finish without opening MainActivity.
        intent.putExtra("request_code", requestCode);
        context.startActivity(intent);
    }

    /**
     * 退出程序
     */
    public  void exitApp() {
        // After one second, kills every listed running process whose pid differs from this one,
        // then this process.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> run = am
                        .getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo ri : run) {
                    if (ri.pid != android.os.Process.myPid())
                    android.os.Process.killProcess(ri.pid);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 1000);
    }
}
