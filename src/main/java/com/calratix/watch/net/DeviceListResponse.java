package com.calratix.watch.net;

import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/**
 * The user's watches; each item carries the DeviceInfo fields, identity included.
 */
public class DeviceListResponse extends BaseResponse {
    private List<DeviceInfo> data;

    public List<DeviceInfo> getData() {
        return data;
    }
}
