/*
 * Builds MoreApi by building a Retrofit from the given builder and creating the interface on it.
 */
package com.calratix.watch.fragments.new_more.base;

import dagger.Provides;
import retrofit2.Retrofit;

@dagger.Module
public class MyBaseModule {
    @Provides
    public MoreApi provideMoreApi(Retrofit.Builder builder) {
        return builder.build().create(MoreApi.class);
    }
}
