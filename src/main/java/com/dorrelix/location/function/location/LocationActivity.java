/*
 * Runs the device location screen. onCreate reuses the fragment already in the container, or
 * creates it, refreshes it and adds a new one. It then builds the Dagger component with that
 * fragment as both the presenter's view and the Rx lifecycle provider, injects the presenter and
 * data cache, and only then sets up the title bar. The title bar must come after injection because
 * it reads the device name from the injected cache.
 */
package com.dorrelix.location.function.location;

import android.os.Bundle;

import com.dorrelix.location.R;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.ActivityUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;

import javax.inject.Inject;

public class LocationActivity extends BaseActivity {

    @Inject
    LocationPresenter mLocationPresenter;

    @Inject
    DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_location);

        // After a configuration change the fragment manager restores the fragment, so this lookup
        // keeps a second copy from being added.
        LocationFragment locationFragment = (LocationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (locationFragment == null) {
            // Create the fragment
            locationFragment = LocationFragment.newInstance();
            locationFragment.refresh();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), locationFragment, R.id.fragment_container);
        }

        // The modules take the fragment instance, so this must follow fragment setup. Building the
        // presenter also runs its setupListeners, which hands the presenter to the fragment.
        DaggerLocationComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(locationFragment))
                .rxFragProviderModule(new RxFragProviderModule(locationFragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build()
                .inject(this);

        initTitleBar();
    }

    private void initTitleBar() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(dataCache.getDevice().getName());
        titlebarView.setTitleColor(R.color.c_131313);
    }
}
