package com.calratix.watch.net;

import com.lk.baselibrary.bean.BaseResponse;

/**
 * The latest app version: its name, change notes, APK address and whether the update is forced (1).
 */
public class VersionResponse extends BaseResponse {
    private String version;
    private String content;
    private String url;
    private int compulsoryRenewal;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getCompulsoryRenewal() {
        return compulsoryRenewal;
    }
}
