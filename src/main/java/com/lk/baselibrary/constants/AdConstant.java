/*
 * Holds shared string keys for ad icon and splash placements, a flag that turns APK reporting off,
 * and two advertiser codes gathered into one array.
 */
package com.lk.baselibrary.constants;

public class AdConstant {
    public static final String YUNJING_HOME_ICON_ID = "home_key";
    public static final String YUNJING_LOCATION_ICON_ID = "dw_key";
    public static final String YUNJING_WECHAT_ICON_ID = "wl_key";
    public static final String YUNJING_SPLASH_ID = "sy_key";


    public static final String GDT_APP_ID = "gdt_key";
    public static final String GDT_SPLASH_POST_ID = "gdt_splash_id";

    public static final boolean REPORT_APK = false;


    public static final String ADVERSTER_A = "YQ";
    public static final String ADVERSTER_G = "GDT";
    /**
     * This field is not final and its array elements can be written, so any caller can change
     * which advertiser codes the array lists.
     */
    public static String[] ADVERSTERS = {ADVERSTER_A, ADVERSTER_G};


}
