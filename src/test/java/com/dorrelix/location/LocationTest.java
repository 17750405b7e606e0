/*
 * Checks the watch location screen under Robolectric against the stub server, whose commands list
 * records each locate request it receives. open() logs in a user, makes one stored watch current
 * and launches the screen. launch() builds the screen and idles so the initial requests finish.
 * The map view is read as a TextView whose text records camera moves and markers, so the tests
 * assert on that string. The cases cover a stored fix, a watch with no fix, a watch that cannot be
 * located, a rejected token, a locate-now push, and the phone's own last known location.
 */
package com.dorrelix.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.calratix.watch.testing.Stub;
import com.dorrelix.location.function.location.LocationActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttEventbus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.start();
    }

    private Activity open(String openid, String imei) {
        Stub.login(openid);
        // The imei must already exist in the local device table. Otherwise load returns null and
        // the current device is cleared.
        MyApplication.getAppComponent().getDataCache().setDevice(
                GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(imei));
        return launch();
    }

    private static Activity launch() {
        Activity a = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Stub.idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storedFixMovesTheCameraAndShowsAddressAndBattery() {
        Activity a = open("u1001", "860000000000001");
        assertTrue(text(a, R.id.map_view).startsWith("camera 39.908823,116.39747 zoom 14.0"));
        assertTrue(text(a, R.id.map_view).contains("北京市东城区东长安街 GPS定位 精度30米 2024-05-01 08:30:00"));
        assertEquals("北京市东城区东长安街", text(a, R.id.tv_address));
        assertEquals("电量 85%", text(a, R.id.tv_battery));
        // The stored fix is enough, so no locate command may reach the server.
        assertTrue(server.commands.isEmpty());
    }

    @Test
    public void noFixFallsBackToLocatingTheWatch() {
        Activity a = open("u1001", "860000000000002");
        // With no stored fix, the screen asks the server to locate the watch once on open, then
        // shows the address and coordinates from the reply.
        assertEquals("[locate 860000000000002]", server.commands.toString());
        assertEquals("上海市黄浦区人民广场", text(a, R.id.tv_address));
        assertTrue(text(a, R.id.map_view).startsWith("camera 31.230416,121.473701 zoom 14.0"));
    }

    @Test
    public void watchThatCannotBeLocatedShowsTheFailure() {
        Activity a = open("u1002", "860000000000003");
        a.findViewById(R.id.btn_locate).performClick();
        Stub.idle();
        // One locate on open and one from the button give two identical entries.
        assertEquals("[locate 860000000000003, locate 860000000000003]", server.commands.toString());
        assertEquals("手表不在线，定位失败", text(a, R.id.tv_loading));
        assertEquals("电量 10%", text(a, R.id.tv_battery));
    }

    @Test
    public void badTokenReachesTheErrorPath() {
        Stub.login("u1001");
        // The token is changed on the server's user record rather than in the cache, so the next
        // request fails with the expired-login message.
        server.userByOpenid("u1001").addProperty("accesstoken", "expired");
        Activity a = launch();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_refresh).performClick();
        Stub.idle();
        // After the error, refresh leaves the map text empty and sends no locate command.
        assertEquals("", text(a, R.id.map_view));
        assertTrue(server.commands.isEmpty());
    }

    @Test
    public void locateNowAndItsPushRefreshThePosition() {
        Activity a = open("u1001", "860000000000001");
        a.findViewById(R.id.btn_locate).performClick();
        Stub.idle();
        assertEquals("北京市东城区景山前街", text(a, R.id.tv_address));
        // Sending this JSON through an MqttEventbus delivers a deviceNowLocation push for the
        // current watch, which must move the camera to the new fix.
        new MqttEventbus(MyApplication.getAppComponent().getDataCache())
                .send("{\"type\":\"deviceNowLocation\",\"imei\":\"860000000000001\"}");
        Stub.idle();
        assertTrue(text(a, R.id.map_view).startsWith("camera 39.915,116.404 zoom 14.0"));
        assertTrue(text(a, R.id.map_view).contains("景山前街"));
    }

    @Test
    public void myLocationComesFromTheLastKnownLocation() {
        Activity a = open("u1001", "860000000000001");
        a.findViewById(R.id.btn_my_location).performClick();
        // With no last known location set, the screen shows a failure toast that includes its
        // error code.
        assertEquals("获取手机位置失败（错误码 4）", ShadowToast.getTextOfLatestToast());

        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.5);
        phone.setLongitude(114.0);
        phone.setAccuracy(15);
        // Setting a GPS last known location on the shadow LocationManager makes the second click
        // centre on the phone and add a marker showing the 15 m accuracy.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        a.findViewById(R.id.btn_my_location).performClick();
        assertTrue(text(a, R.id.map_view).startsWith("camera 22.5,114.0 zoom 14.0"));
        assertTrue(text(a, R.id.map_view).contains("marker 22.5,114.0 我的位置 精度15米"));
    }
}
