/*
 * Connects the location view to its data sources. start sets up the map location client and loads
 * the rail list. The user position comes from the AMap model, the device address from
 * LocationModel callbacks, and battery and last-location data from LocationNetApi requests
 * composed with RxHelper.io_main. Each result goes back through the view contract. Both
 * last-location methods cast the view to LocationFragment to bind the request to its lifecycle.
 * When no stored fix with an id exists, they fall back to getDeviceLocation.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.utils.LogUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

final class LocationPresenter implements LocationContract.Presenter {

    private LocationContract.View mLocationView;

    private LocationModel mLocationModel;

    private AMapLocationModel mAMapLocationModel;
    private DataCache mDataCache;

    /**
     * Built by Dagger. The api field is declared at the bottom of the class and is assigned only
     * here.
     */
    @Inject
    LocationPresenter(LocationContract.View view,
                      LocationModel locationModel,
                      AMapLocationModel mAMapLocationModel,
                      LocationNetApi api,
                      DataCache dataCache) {
        mLocationView = view;
        mLocationModel = locationModel;
        this.mAMapLocationModel = mAMapLocationModel;
        this.api = api;
        mDataCache = dataCache;

    }

    /**
     * Dagger calls this injected method right after the constructor, so the presenter is
     * registered on the view only once it is fully built.
     */
    @Inject
    void setupListeners() {
        mLocationView.setPresenter(this);
    }

    @Override
    public String getImei() {
        return mLocationModel.getImei();
    }

    /**
     * The client must be set up here before getUserLocation calls startLocation on the same AMap
     * model.
     */
    @Override
    public void start() {
        mAMapLocationModel.initClient();
        mLocationModel.loadRailsList();
    }

    private void getHistory() {
        // Passes the locus list to the view unchanged.
        mLocationModel.getLocus(new LocationModel.GetLocusCallback() {
            @Override
            public void onSuccess(List<Locus> locusList) {
                mLocationView.showLocus(locusList);
            }
        });
    }

    @Override
    public void refresh() {
    }

    @Override
    public void getUserLocation() {
        mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng latLng, int radius) {
                // Zoom level 14 matches the last-location paths. The user's own marker gets a null
                // type and an empty label.
                mLocationView.setMapCamera(latLng, 14);
                mLocationView.drawUserMarker(latLng, radius, null, "");
                mLocationView.dismissLoding();
            }

            @Override
            public void onFailure(int errorInfo) {
                // The int error code goes straight to showToast without mapping.
                mLocationView.showToast(errorInfo);
            }
        });
    }

    @Override
    public void getDeviceLocation() {
        // There are three outcomes. An error with text is shown as the loading message, success
        // passes the address, and the no-argument onfail only dismisses the loading state.
        mLocationModel.getDeviceLocation(new LocationModel.GetCurrentLocusCallback() {
            @Override
            public void onfail(String errinfo) {
                mLocationView.showLoadingMsg(errinfo);

            }

            @Override
            public void onSuccess(String address) {
                mLocationView.onLocationSuccess(address);
            }

            @Override
            public void onfail() {
                mLocationView.dismissLoding();
            }
        });
    }

    @Override
    public void getDistance() {
    }

    @Override
    public void destroyLocationClient() {
        mAMapLocationModel.destroyClient();
    }

    @Override
    public void getBattery() {
        // Vendor and IMEI come from the cached device, openid and token from the cached user. The
        // last argument is a literal field list that asks for battery only. Unlike
        // getLastLocation, this subscription is not bound to the fragment lifecycle.
        api.queryBattery(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(),
                "['battery']")
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BatteryResponse>() {
                    @Override
                    public void onNormal(BatteryResponse batteryResponse) {
                        mLocationView.getBatterySuccess(batteryResponse);
                    }
                });
    }

    @Override
    public void getLastLocation() {
        api.queryLastLocus(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment) mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<LastLocationResponse>() {
                    @Override
                    public void onNormal(LastLocationResponse lastLocationResponse) {
                        // A fix counts only when both the location and its id are present.
                        // Otherwise the presenter asks for the device location instead.
                        if (lastLocationResponse.getLocation() != null && lastLocationResponse.getLocation().getId() != null) {
                            LogUtil.i("onNormal", lastLocationResponse.getLocation().getTimestamp() + "");
                            LatLng latLng = new LatLng(lastLocationResponse.getLocation().getLat(), lastLocationResponse.getLocation().getLon());
                            mLocationView.setMapCamera(latLng, 14);
                        } else {
                            getDeviceLocation();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Timeouts skip the base error handling, while every error, timeout
                        // included, reports getDeviceLocationError to the view.
                        if (!(t instanceof SocketTimeoutException)) {
                            super.onError(t);
                        }
                        mLocationView.getDeviceLocationError();
                    }
                });
    }

    @Override
    public void getLastLocation2() {
        api.queryLastLocus2(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment) mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<DeviceMsgResponse>() {
                    @Override
                    public void onNormal(DeviceMsgResponse lastLocationResponse) {
                        if (lastLocationResponse.getLastLocation() != null && lastLocationResponse.getLastLocation().getId() != null) {
                            LogUtil.i("onNormal", lastLocationResponse.getLastLocation().getTimestamp() + "");
                            // Latitude and longitude arrive as strings. For example, "22.5" parses
                            // to 22.5, but a missing or non-numeric value throws inside onNormal.
                            LatLng latLng = new LatLng(Double.parseDouble(lastLocationResponse.getLastLocation().getLat()), Double.parseDouble(lastLocationResponse.getLastLocation().getLon()));
                            ((LocationFragment)mLocationView).setIsSubLocation(true);
                            mLocationView.setMapCamera(latLng, 14);
                            // Passes the raw battery value along with the max and current levels
                            // from the same response.
                            mLocationView.setBattery(lastLocationResponse.getBattery(),lastLocationResponse.getMax_level(),lastLocationResponse.getCurr_level());
                            // The radius is parsed as an int, so a decimal such as "30.5" throws
                            // NumberFormatException.
                            mLocationView.drawUserMarker(latLng,Integer.parseInt(lastLocationResponse.getLastLocation().getRadius()),
                                    lastLocationResponse.getLastLocation().getLoc_type(),lastLocationResponse.getLastLocation().getTimestamp(),lastLocationResponse.getLastLocation().getAddress());

                        } else {
                            getDeviceLocation();
                        }

                    }

                    // Both overrides only delegate to RxSubscriber's default handling.
                    @Override
                    public void onAbnormal(DeviceMsgResponse response) {
                        super.onAbnormal(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private LocationNetApi api;
}
