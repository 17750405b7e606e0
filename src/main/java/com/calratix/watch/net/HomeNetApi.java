/*
 * Retrofit declarations of the home screen's form-encoded POST requests. Each one sends the
 * signed-in user's openid and accesstoken as form fields and returns an RxJava Observable of the
 * parsed reply, which the caller must subscribe to before the request is made.
 */
package com.calratix.watch.net;

import com.lk.baselibrary.bean.AdConfigResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeNetApi {
    /**
     * 当前用户绑定的手表列表
     */
    @FormUrlEncoded
    @POST("api/deviceList")
    Observable<DeviceListResponse> getDeviceList(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Reports the app's version string together with a device id and a channel; the reply is a
     * VersionResponse.
     */
    @FormUrlEncoded
    @POST("api/postVersion")
    Observable<VersionResponse> postVersion(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("version") String version,
                                            @Field("deviceId") String deviceId, @Field("channel") String channel);

    /**
     * Fetches the ad configuration for the signed-in user.
     */
    @FormUrlEncoded
    @POST("api/adConfig")
    Observable<AdConfigResponse> getAdConfig(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Unread chat count for the watch with this imei.
     */
    @FormUrlEncoded
    @POST("api/chatUnread")
    Observable<ChatNumberResponse> getChatUnread(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("imei") String imei);
}
