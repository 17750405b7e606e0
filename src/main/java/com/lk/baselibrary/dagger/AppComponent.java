/*
 * Accessors for app-wide objects; DaggerAppComponent implements them.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import retrofit2.Retrofit;

public interface AppComponent {
    DataCache getDataCache();

    Retrofit.Builder provideRetrofit();

    GreenDaoManager getGreenDaoManager();
}
