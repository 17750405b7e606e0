/*
 * Holds call-direction codes (1 for incoming, 2 for outgoing) and the app identifiers and keys
 * passed to third-party SDKs.
 */
package com.lk.baselibrary.constants;

public class ConfigConstants {

    /**
     * Not final, so these codes can be reassigned at runtime by any caller.
     */
    public static int CALL_IN = 1;
    public static int CALL_OUT = 2;

    /**
     * 微信
     */
    public static final String WECHAT_APPID = "WECHAT_APP_ID_PLACEHOLDER";
    public static final String WECHAT_SECERT = "WECHAT_SECRET_PLACEHOLDER";
    public static final String BUGLY_APPID = "BUGLY_APP_ID_PLACEHOLDER";
    public static final String QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER";


}
