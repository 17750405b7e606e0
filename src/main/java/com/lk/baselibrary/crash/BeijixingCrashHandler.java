/*
 * Installs itself as the process-wide default uncaught exception handler and remembers the handler
 * that was installed before it. On a crash, translateJsonStr gathers time, version, network, OS,
 * brand, device and stack-trace details into instance fields and a JSON object. saveCrashInfo2File
 * then prints those same fields as a text report to external storage. Finally the exception goes
 * on to the previous handler, or the process is killed. init must run before any crash so the
 * context is set, and translateJsonStr must run before saveCrashInfo2File because the latter only
 * reads the fields it fills.
 */
package com.lk.baselibrary.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.TimestampUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class BeijixingCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "BeijixingCrashHandler";
    /**
     * Created eagerly when the class loads, so getInstance returns this same object.
     */
    private static BeijixingCrashHandler sInstance = new BeijixingCrashHandler();
    /**
     * This is the handler that was active before init. Crashes are passed on to it after the
     * report is written, so the earlier crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    private static String FILE_NAME = "MyCrashBug";
    //log文件的后缀名
    private static String FILE_NAME_SUFFIX = ".log";

    /**
     * Base directory for dumpExceptionToSDCard only. It stays empty until getInstance runs.
     */
    private static String PATH = "";
    private String crashTime;       //crash发生时间
    private String appVersion;      //版本号
    private String networkType;     //网络类型
    private String osVersion;       //系统版本
    private String brand;           //手机品牌
    private String manufacturer;    //生产商
    private String imei;            //设备Id
    private String macAddress;      //网络地址
    private String crashMsg;        //崩溃信息

    public static BeijixingCrashHandler getInstance() {

        if (sInstance == null) {
            synchronized (BeijixingCrashHandler.class) {
                sInstance = new BeijixingCrashHandler();
            }
        }

        // Reassigned on every call to the external storage root plus a beijixing folder.
        PATH = Environment.getExternalStorageDirectory() + "/beijixing/";
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Read before replacing it, so the earlier handler is kept for forwarding rather than this
        // one.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context, which lives as long as the process, instead of whatever
        // context the caller passed.
        mContext = context.getApplicationContext();
    }

    /**
     * 拦截捕获全局异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        JSONObject jsonObject = null;
        // Any failure while gathering or saving the report is caught and printed, so the original
        // exception still reaches the forwarding step below.
        try {
            jsonObject = translateJsonStr(ex);
            saveCrashInfo2File(ex, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        // With no earlier handler installed, the process is killed directly so it does not keep
        // running after the crash.
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Assigns every report field and returns them as JSON. It throws if the package's own info
     * cannot be found, and in that case no file is written.
     */
    private JSONObject translateJsonStr(Throwable ex) throws PackageManager.NameNotFoundException, JSONException,
            IOException {
        JSONObject temp = new JSONObject();
        crashTime = TimestampUtil.getChineseCurrentDate();
        appVersion = "";
        networkType = NetWorkUtil.getNetworkType(mContext);
        osVersion = DeviceUtils.getBuildVersion();
        brand = DeviceUtils.getPhoneBrand();
        manufacturer = android.os.Build.MANUFACTURER;
        imei = "";
        macAddress = "";
        crashMsg = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Captures the full stack trace text in memory through a PrintStream over a byte
            // buffer.
            ex.printStackTrace(new PrintStream(baos));
        } finally {
            baos.close();
        }
        crashMsg = baos.toString();
        PackageManager pm = mContext.getPackageManager(); // 获得包管理器
        if (pm != null) {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);// 得到该应用的信息
            if (pi != null) {
                // For example, package com.example.app with versionName 1.2 and versionCode 12
                // gives "com.example.app_1.2_12". If the package info is null, appVersion stays as
                // an empty string.
                appVersion = pi.packageName + "_" + pi.versionName + "_" + pi.versionCode;
            }
        }
        imei = DeviceUtils.getDeviceId(mContext);
        macAddress = NetWorkUtil.getIpAddress(mContext);
        temp.put("crashTime", crashTime);
        temp.put("appVersion", appVersion);
        temp.put("networkType", networkType);
        temp.put("osVersion", osVersion);
        temp.put("brand", brand);
        temp.put("manufacturer", manufacturer);
        temp.put("imei", imei);
        temp.put("macAddress", macAddress);
        // putOpt would skip a null value, but crashMsg is always a string here because it comes
        // from baos.toString().
        temp.putOpt("crashMsg", crashMsg);
        return temp;
    }

    /**
     * 弃用此方法
     * 将exception内容写入SD卡
     */
    @Deprecated
    private void dumpExceptionToSDCard(JSONObject jsonObject) throws IOException {
        //如果JsonObject对象为空，则不执行后面的操作
        if (jsonObject == null) {
            return;
        }
        //判断SD卡存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e(TAG, "sdcard unmounted,skip dump exception");
            return;
        }
        // Creates the directory and any missing parents. PATH is set by getInstance.
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }


        //获取当前时间
        String time = TimestampUtil.getChineseCurrentDate();

        // One file per timestamp, named MyCrashBug followed by the current time and .log.
        File crashFile = new File(PATH + FILE_NAME + time + FILE_NAME_SUFFIX);
        try {
            // FileWriter replaces any existing file with the same name. Errors are logged and not
            // rethrown.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(crashFile)));
            pw.println(jsonObject.toString());
            pw.close();
            Log.i(TAG, "save crash logs");
        } catch (Exception e) {
            Log.e(TAG, "dump crash info failed");
        }
    }


    /**
     * Writes a text report built from the fields set by translateJsonStr, then the stack trace. It
     * writes only when external storage is mounted, and otherwise drops the report.
     */
    private void saveCrashInfo2File(Throwable ex, JSONObject jsonObject) {

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // Each entry is written as name:value followed by a comma and a newline.
        printWriter.print("crashTime" + ":" + crashTime + ",\n");
        printWriter.print("appVersion" + ":" + appVersion + ",\n");
        printWriter.print("networkType" + ":" + networkType + ",\n");
        printWriter.print("osVersion" + ":" + osVersion + ",\n");
        printWriter.print("brand" + ":" + brand + ",\n");
        printWriter.print("manufacturer" + ":" + manufacturer + ",\n");
        printWriter.print("imei" + ":" + imei + ",\n");
        printWriter.print("macAddress" + ":" + macAddress + ",\n");


        printWriter.print("errorMsg" + ":\n");
        ex.printStackTrace(printWriter);

        // After the main trace, every cause in the chain is printed again in full, on top of the
        // Caused by sections that ex.printStackTrace already wrote.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = stringWriter.toString();

        // Files are separated only by getCurrentDate. A second crash with the same value truncates
        // and overwrites the earlier file.
        String fileName = "bjxCarash" + TimestampUtil.getCurrentDate() + ".log";

        //如果SD卡可用，写入日志文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {

                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "beijixing/log/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // try-with-resources closes the stream even if the write throws. getBytes uses the
                // platform default charset.
                try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    fos.write(result.getBytes());
                }
                Log.e(TAG, "程序崩溃，详细信息请查看" + dir.toString() + "/" + fileName);

            } catch (Exception e) {
                // Write failures are printed and swallowed, so uncaughtException still forwards
                // the crash.
                e.printStackTrace();
            }
        }
    }
}
