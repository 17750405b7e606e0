/*
 * Declares six Retrofit form-encoded POST endpoints for the video-call feature: reading and
 * updating video families, renewal data, requesting a video account, reporting call durations and
 * hanging up. Every method sends openid, accesstoken and imei as form fields. Methods that take
 * more arguments add their own fields. Each call returns an RxJava Observable, so the Retrofit
 * instance that creates this interface needs an RxJava call adapter registered.
 */
package com.midezo.deviceinfo.net;

import com.lk.baselibrary.bean.BaseResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoNetApi {
    @FormUrlEncoded
    @POST("api/videoFamilies")
    Observable<VideoFamilyResponse> getVideoFamilies(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                                     @Field("imei") String imei);

    /**
     * option and uuids go to the server as plain strings, so any joining or encoding of several
     * uuids is left to the caller.
     */
    @FormUrlEncoded
    @POST("api/updateVideoFamilies")
    Observable<BaseResponse> updateVideoFamilies(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                                 @Field("imei") String imei, @Field("option") String option, @Field("uuids") String uuids);

    @FormUrlEncoded
    @POST("api/videoRenew")
    Observable<ReNewResponse> getReNew(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                       @Field("imei") String imei);

    @FormUrlEncoded
    @POST("api/requestVideoAccount")
    Observable<VideoCallResponse> requestVideoAccount(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                                      @Field("imei") String imei);

    /**
     * Durations and video_type are sent as int form fields, and video_id names the call being
     * reported.
     */
    @FormUrlEncoded
    @POST("api/submitVideoDuration")
    Observable<BaseResponse> submitDuration(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                            @Field("imei") String imei, @Field("video_id") String videoId,
                                            @Field("total_duration") int totalDuration, @Field("wait_duration") int waitDuration,
                                            @Field("video_type") int videoType);

    /**
     * Sends only the video_id of the call to end, with the usual identity fields, and returns a
     * plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/handUpVideo")
    Observable<BaseResponse> handUp(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                    @Field("imei") String imei, @Field("video_id") String videoId);
}
