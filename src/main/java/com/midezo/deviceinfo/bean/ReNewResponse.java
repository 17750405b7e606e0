/*
 * Server reply adding a video end time string and an integer video_permanent to BaseResponse. It
 * has no setters, so both values are read-only outside the class.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.bean.BaseResponse;

public class ReNewResponse extends BaseResponse {
    private String video_endtime;
    private int video_permanent;

    public String getVideo_endtime() {
        return video_endtime;
    }

    public int getVideo_permanent() {
        return video_permanent;
    }

    @Override
    public String toString() {
        return "ReNewResponse{video_endtime='" + video_endtime + "', video_permanent=" + video_permanent + "}";
    }
}
