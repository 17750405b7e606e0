/*
 * Holds the view, network API and data cache given at construction for presenter subclasses to
 * use.
 */
package com.calratix.watch.activities.splash;

import com.lk.baselibrary.DataCache;
import com.calratix.watch.net.HomeNetApi;

public class SplashBasePresent<T>  {
    protected DataCache dataCache;
    protected T view;
    protected HomeNetApi api;

    public SplashBasePresent(T view, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.api = api;
        this.dataCache = dataCache;
    }

}
