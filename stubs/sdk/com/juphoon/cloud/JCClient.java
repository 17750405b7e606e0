// Stand-in for the Juphoon cloud SDK's JCClient: in-process login (state 3 = logged in), callbacks on the main looper.
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JCClient {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final JCClientCallback callback;
    private int state = 1;
    private String userId;

    private JCClient(JCClientCallback callback) {
        this.callback = callback;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, Object createParam) {
        return new JCClient(callback);
    }

    public static void destroy() {
    }

    public String getUserId() {
        return userId;
    }

    public int getState() {
        return state;
    }

    /**
     * Any user and password succeed; Juphoon's SDK logs in through its server and may fail.
     */
    public void login(String userId, String password) {
        this.userId = userId;
        state = 3;
        MAIN.post(() -> callback.onLogin(true, 0));
    }

    public void logout() {
        state = 1;
        MAIN.post(() -> callback.onLogout(0));
    }
}
