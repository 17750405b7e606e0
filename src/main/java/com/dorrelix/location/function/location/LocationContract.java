/*
 * MVP contract of the location screen. The presenter exposes the watch's imei and the requests the
 * view triggers. The view draws markers, moves the camera and shows loading, battery and error
 * states.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;

import java.util.List;

public interface LocationContract {

    interface Presenter {
        String getImei();

        void start();

        void refresh();

        void getUserLocation();

        void getDeviceLocation();

        void getDistance();

        void destroyLocationClient();

        void getBattery();

        void getLastLocation();

        void getLastLocation2();
    }

    interface View {
        void setPresenter(Presenter presenter);

        void showLocus(List<Locus> locusList);

        void setMapCamera(LatLng latLng, int zoom);

        void drawUserMarker(LatLng latLng, int radius, String locType, String timestamp);

        /**
         * In LocationFragment the four-argument overload marks the phone and this five-argument
         * one marks the watch.
         */
        void drawUserMarker(LatLng latLng, int radius, String locType, String timestamp, String address);

        void dismissLoding();

        /**
         * Takes an error code number, which LocationFragment places inside its failure text.
         */
        void showToast(int errorInfo);

        void showLoadingMsg(String msg);

        void onLocationSuccess(String address);

        void getBatterySuccess(BatteryResponse batteryResponse);

        void getDeviceLocationError();

        void setBattery(int battery, int maxLevel, int currLevel);
    }
}
