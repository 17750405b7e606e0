/*
 * Drives the login screen under Robolectric against a local stub backend. setUp starts the stub
 * and builds the activity. Each test fills the account and password fields, clicks login and idles
 * so the request completes before any assertion. The success case checks the started screen, the
 * cached user and the saved preferences; the failing case checks that the screen stays open and no
 * user is cached.
 */
package com.calratix.watch.wayin;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.calratix.watch.R;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.testing.Stub;
import com.calratix.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ChooseLoginActivity activity;

    @Before
    public void setUp() {
        // Stub.start runs before the activity is built so that any request made during setup
        // reaches the stub.
        Stub.start();
        activity = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
    }

    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Idling after the click lets the asynchronous login response arrive before the caller
        // asserts.
        Stub.idle();
    }

    @Test
    public void accountLoginOpensMain() {
        login("13800000001", "123456");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
        assertEquals("u1001", user.getOpenid());
        assertEquals("tk-u1001", user.getAccesstoken());
        assertEquals("爸爸", user.getName());
        assertEquals("13800000001", SpHelper.init(activity).getString("account", null));
        assertEquals("u1001", SpHelper.init(activity).getString("openid", null));
        // The login type is read with -1 as the default, so a missing key fails the check instead
        // of matching.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1));
    }

    @Test
    public void emptyOrWrongPasswordStays() {
        // The screen rejects the empty password itself with the resource toast. The second attempt
        // reaches the stub, which answers with its wrong-password text.
        login("13800000001", "");
        assertEquals(activity.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        login("13800000001", "111111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Neither failed attempt may leave a user in the cache.
        assertNull(MyApplication.getAppComponent().getDataCache().getUser());
    }
}
