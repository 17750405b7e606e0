/*
 * Dagger module that holds the screen's view and creates its LocationNetApi.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.retrofit.LocationNetApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class LocationPresenterModule {
    private final LocationContract.View view;

    public LocationPresenterModule(LocationContract.View view) {
        this.view = view;
    }

    @Provides
    LocationContract.View provideView() {
        return view;
    }

    @Provides
    LocationNetApi provideLocationNetApi(Retrofit.Builder builder) {
        // Builds a new Retrofit from the given builder on each call, so each caller gets its own
        // api instance.
        return builder.build().create(LocationNetApi.class);
    }
}
