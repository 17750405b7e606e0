/*
 * Exercises the splash screen's routing under Robolectric, with the stub backend running and the
 * listed runtime permissions granted up front. splash() can mark the protocol as agreed and first
 * use as done, then builds the activity and idles. assertStarted checks that exactly one activity
 * was started and that the source is finishing. The cases cover: a first run through the protocol
 * and permission dialogs into the guide and then login; a missing user; a cached user whose
 * watches load before a timed hand-off to the main screen; an ad configuration that delays the
 * hand-off; and a token the stub rejects.
 */
package com.calratix.watch.wayin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calratix.watch.R;
import com.calratix.watch.activities.guide.GuideActivity;
import com.calratix.watch.activities.main.MainActivity;
import com.calratix.watch.activities.splash.SplashActivity;
import com.calratix.watch.testing.Stub;
import com.calratix.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;

    @Before
    public void setUp() {
        Stub.start();
        app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front keeps the splash from stopping at a system
        // permission request, so only the app's own dialogs appear.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Passing true models a user who has already accepted the protocol. Passing false leaves both
     * flags unset, so the first-run dialogs appear.
     */
    private Activity splash(boolean returning) {
        if (returning) {
            SpHelper.init(app).putBoolean("agree_protocol", true);
            PreferencesUtils.putBoolean("firstUse", false);
        }
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Stub.idle();
        return a;
    }

    private void assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // A second poll that returns null proves that only one activity was started.
        assertNull(shadowOf(from).getNextStartedActivity());
        assertTrue(from.isFinishing());
    }

    @Test
    public void firstRunAgreesThenGuideLeadsToLogin() {
        Activity a = splash(false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserProtocolDialog);
        // Accepting the protocol stores the agreement and opens the permission explanation dialog.
        // Accepting that dialog leads to the guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        assertTrue(SpHelper.init(app).getBoolean("agree_protocol", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDeticalDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        assertStarted(a, GuideActivity.class);

        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertStarted(guide, ChooseLoginActivity.class);
    }

    @Test
    public void noCachedUserGoesToLogin() {
        assertStarted(splash(true), ChooseLoginActivity.class);
    }

    @Test
    public void cachedUserLoadsWatchesThenMainAfterTimer() {
        Stub.login("u1001");
        DeviceInfoDao dao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
        // The device table is cleared first, so the two rows checked below can only come from the
        // watch list fetched during the splash.
        dao.deleteAll();
        Activity a = splash(true);
        assertEquals(2, dao.loadAll().size());
        assertEquals("member", dao.load("860000000000002").getIdentity());
        // The first watch, where the user is admin, becomes the current device in the cache.
        DeviceInfo current = MyApplication.getAppComponent().getDataCache().getDevice();
        assertEquals("860000000000001", current.getImei());
        assertEquals("admin", current.getIdentity());
        // Nothing starts until the main looper has advanced 2000 ms, which shows the hand-off is
        // driven by a timer.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void adsOnLeaveAfterTheAdFailsAndTheMinimumTime() {
        Stub.login("u1001");
        SpHelper.init(app).putString("ad_config", "{\"open_ad\":1}");
        Activity a = splash(true);
        // With open_ad set, 4000 ms is not enough to leave. One more 1000 ms, 5000 ms in total,
        // lets the screen move to the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void badTokenGoesToLogin() {
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        UserInfo user = Stub.login("u1001");
        // The changed token is written back to the cache, so the splash sends a token the stub
        // does not accept and routes to login.
        user.setAccesstoken("expired");
        cache.setUser(user);
        assertStarted(splash(true), ChooseLoginActivity.class);
    }
}
