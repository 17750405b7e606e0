/*
 * Server reply to the battery query: the common response fields plus one battery value.
 */
package com.dorrelix.location.bean;

import com.lk.baselibrary.bean.BaseResponse;

public class BatteryResponse extends BaseResponse {
    private int battery;

    public int getBattery() {
        return battery;
    }
}
