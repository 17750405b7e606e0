/*
 * Creates the VideoNetApi from the app's Retrofit builder. Each call builds a new Retrofit
 * instance.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.net.VideoNetApi;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class BaseModule {

    @Provides
    public VideoNetApi provideVideoNetApi(Retrofit.Builder builder) {
        return builder.build().create(VideoNetApi.class);
    }
}
