/*
 * Robolectric test that takes the launcher activity from the package manager's launch intent and
 * checks that it is SplashActivity. It then starts that activity and expects the user-agreement
 * dialog to be the latest dialog shown and to still be visible.
 */
package com.calratix.watch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calratix.watch.activities.splash.SplashActivity;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheUserAgreementOnAFreshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(SplashActivity.class, cls);

        // setup() drives create, start, resume and visible, so a dialog shown during any of these
        // is recorded by ShadowDialog.
        Robolectric.buildActivity(cls, launch).setup();

        assertTrue(ShadowDialog.getLatestDialog() instanceof UserProtocolDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
