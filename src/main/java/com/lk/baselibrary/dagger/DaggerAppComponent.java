/*
 * Builds the objects on creation and hands them out afterwards. The application context is kept so
 * no activity is held. One DataCache serves all callers, while provideRetrofit returns a new
 * builder on every call.
 */
package com.lk.baselibrary.dagger;

import android.content.Context;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.R;
import com.lk.baselibrary.managers.GreenDaoManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hand-written application component: one DataCache, the shared GreenDaoManager and a fresh
 * Retrofit.Builder on the configured base URL for each caller.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Context context;
    private final DataCache dataCache;

    private DaggerAppComponent(Context context) {
        this.context = context.getApplicationContext();
        // Created once here, so every getDataCache caller shares the same cached user and device.
        this.dataCache = new DataCache(this.context);
    }

    public static AppComponent create(Context context) {
        return new DaggerAppComponent(context);
    }

    @Override
    public DataCache getDataCache() {
        return dataCache;
    }

    @Override
    public Retrofit.Builder provideRetrofit() {
        // Callers may change the builder before build() without affecting others. Gson parses the
        // bodies, and the RxJava2 adapter lets API methods return Observable, as MineNetApi does.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Override
    public GreenDaoManager getGreenDaoManager() {
        // Delegates to the singleton, so this and direct getInstance calls return the same
        // manager.
        return GreenDaoManager.getInstance();
    }
}
