/*
 * Declares one presenter call that queries board data by token, imei, user and push parameters.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

public interface MocBoradContract {
    interface IPrestener {
        void queryMocBoradData(String token, String imei, String userName, String cacheID, String type, int pushTimes, int pushType);
    }
}
