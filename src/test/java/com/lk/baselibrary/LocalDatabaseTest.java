/*
 * Round-trips one owned-device row through greenDAO: insert it with its columns set, read it back,
 * update some fields, then delete it by key. Every read goes through getNewSession, so the checked
 * object is a separately loaded copy rather than the inserted instance.
 */
package com.lk.baselibrary;

import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.gen.OwnedDevicesInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void ownedDevicesInfoRoundTripKeepsEveryColumn() {
        OwnedDevicesInfoDao dao = GreenDaoManager.getInstance().getSession().getOwnedDevicesInfoDao();
        // The two nulls fill the avatar and phone columns that are asserted null below. The imei
        // is the key used by load and deleteByKey.
        dao.insert(new OwnedDevicesInfo("u1", "860000000000009", "g9", null, 2, "小明", null,
                1, 0, 1, 0, 1, 0, 300, 30, "v9"));

        OwnedDevicesInfo row = GreenDaoManager.getInstance().getNewSession().getOwnedDevicesInfoDao().load("860000000000009");
        // line() joins the columns with pipes, so a single string compare checks them all in
        // order.
        assertEquals("u1|860000000000009|g9|2|小明|1|0|1|0|1|0|300|30|v9", line(row));
        assertNull(row.getAvator());
        assertNull(row.getPhone());

        row.setPhone("13900000009");
        // Setting groupid to null checks that update writes the null rather than keeping the old
        // value.
        row.setGroupid(null);
        row.setVideoTime(60);
        GreenDaoManager.getInstance().getNewSession().getOwnedDevicesInfoDao().update(row);
        OwnedDevicesInfo updated = GreenDaoManager.getInstance().getNewSession().getOwnedDevicesInfoDao().load("860000000000009");
        assertEquals("13900000009", updated.getPhone());
        assertNull(updated.getGroupid());
        assertEquals(60, updated.getVideoTime());

        dao.deleteByKey("860000000000009");
        // After deleteByKey, load returns null.
        assertNull(GreenDaoManager.getInstance().getNewSession().getOwnedDevicesInfoDao().load("860000000000009"));
    }

    /**
     * The order follows the constructor's column order, leaving out avatar and phone.
     */
    private static String line(OwnedDevicesInfo d) {
        return d.getOpenid() + "|" + d.getImei() + "|" + d.getGroupid() + "|" + d.getVendor() + "|" + d.getName()
                + "|" + d.getSupportVideoCall() + "|" + d.getSupportStep() + "|" + d.getSupportPhoto()
                + "|" + d.getSupportFindDevice() + "|" + d.getSupportFlow() + "|" + d.getSupportReward()
                + "|" + d.getVideoTime() + "|" + d.getWaitDuration() + "|" + d.getVideoId();
    }
}
