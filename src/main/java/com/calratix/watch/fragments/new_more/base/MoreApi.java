/*
 * Retrofit interface whose four calls each POST a form carrying openid, accesstoken and the watch
 * IMEI. A setting key and value, or a command name, are added where a call needs them. Each
 * returns an Observable of a response that extends BaseResponse.
 */
package com.calratix.watch.fragments.new_more.base;

import com.calratix.watch.fragments.new_more.TxMorePresenter;
import com.lk.baselibrary.bean.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls of the more-services screen.
 */
public interface MoreApi {
    @FormUrlEncoded
    @POST("api/deviceSettings")
    Observable<TxMorePresenter.JuHuoDeviceInfo> getSettings(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("imei") String imei);

    /**
     * value is sent as an integer form field next to its key.
     */
    @FormUrlEncoded
    @POST("api/setDeviceSetting")
    Observable<BaseResponse> setSetting(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("imei") String imei,
                                        @Field("key") String key, @Field("value") int value);

    /**
     * command carries the name the presenter passes: find, shutdown or reset.
     */
    @FormUrlEncoded
    @POST("api/deviceCommand")
    Observable<BaseResponse> command(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("imei") String imei,
                                     @Field("command") String command);

    @FormUrlEncoded
    @POST("api/unbindDevice")
    Observable<BaseResponse> unbind(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("imei") String imei);
}
