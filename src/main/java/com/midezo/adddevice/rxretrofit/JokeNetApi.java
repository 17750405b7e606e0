/*
 * Retrofit interface that posts account and password as a form to api/login. LoginResponse adds
 * the UserInfo payload to BaseResponse. The request is sent only once the returned Observable is
 * subscribed.
 */
package com.midezo.adddevice.rxretrofit;

import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JokeNetApi {
    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResponse> login(@Field("account") String account, @Field("password") String password);

    class LoginResponse extends BaseResponse {
        private UserInfo data;

        public UserInfo getData() {
            return data;
        }
    }
}
