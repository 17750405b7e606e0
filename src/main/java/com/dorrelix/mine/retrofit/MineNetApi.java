package com.dorrelix.mine.retrofit;

import com.dorrelix.mine.retrofit.response.RelatedDevicesResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineNetApi {
    /** The watches this user owns and the ones whose chat group the user is in. */
    @FormUrlEncoded
    @POST("api/queryRelatedDevices")
    Observable<RelatedDevicesResponse> queryRelatedDevices(@Field("openid") String openid, @Field("accesstoken") String accesstoken);
}
