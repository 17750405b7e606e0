/*
 * Builds HomeNetApi by building a Retrofit from the given builder and creating the interface on
 * it.
 */
package com.calratix.watch.net;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class HomeBaseModule {

    @Provides
    public HomeNetApi providesChatNetApi(Retrofit.Builder builder) {
        return builder.build().create(HomeNetApi.class);
    }
}
