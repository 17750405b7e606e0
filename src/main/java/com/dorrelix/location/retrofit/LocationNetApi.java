/*
 * Retrofit declarations of the location module's form-encoded POST requests. Each returns an
 * RxJava Observable of the parsed reply and identifies the watch by imei and the user by openid
 * and accesstoken.
 */
package com.dorrelix.location.retrofit;

import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.retrofit.response.RailsResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocationNetApi {

    /**
     * Battery of the watch; vendor and type are sent through as plain form fields.
     */
    @FormUrlEncoded
    @POST("api/queryBattery")
    Observable<BatteryResponse> queryBattery(@Field("vendor") int vendor, @Field("imei") String imei,
                                             @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                             @Field("type") String type);

    /**
     * Last known position, returned as a LastLocationResponse, the same type locateNow returns.
     */
    @FormUrlEncoded
    @POST("api/queryLastLocus")
    Observable<LastLocationResponse> queryLastLocus(@Field("vendor") int vendor, @Field("imei") String imei,
                                                    @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Parameters come as imei, accesstoken, openid, unlike the other calls, so callers must pass
     * them in that order; the reply is the common DeviceMsgResponse.
     */
    @FormUrlEncoded
    @POST("api/queryLastLocus2")
    Observable<DeviceMsgResponse> queryLastLocus2(@Field("imei") String imei, @Field("accesstoken") String accesstoken,
                                                  @Field("openid") String openid);

    /** Asks the watch for its position now; the answer carries it with its address. */
    @FormUrlEncoded
    @POST("api/locateNow")
    Observable<LastLocationResponse> locateNow(@Field("imei") String imei, @Field("openid") String openid,
                                               @Field("accesstoken") String accesstoken);

    /**
     * Geofences of the watch; LocationModel keeps the returned list.
     */
    @FormUrlEncoded
    @POST("api/queryRails")
    Observable<RailsResponse> queryRails(@Field("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken);
}
