/*
 * Map screen that forwards button taps to the presenter and renders what the presenter calls back:
 * the watch marker with its address, the phone's own marker, battery text and a loading label. The
 * presenter must be set through setPresenter before the view is created, because onViewCreated
 * starts it and loads data at once. After that, refresh and the MQTT handler reload the last
 * position and the battery. EventBus registration lasts from onStart to onStop, so position events
 * reach the screen only while it is started.
 */
package com.dorrelix.location.function.location;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The map with the watch's last position, its address and battery, and the phone's own position.
 */
public class LocationFragment extends RxFragment implements LocationContract.View {
    private LocationContract.Presenter mPresenter;
    private AMap aMap;
    private Marker deviceMarker;
    private Marker userMarker;
    private TextView tvAddress;
    private TextView tvBattery;
    private TextView tvLoading;
    private boolean isSubLocation;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_location_fragment_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aMap = ((MapView) view.findViewById(R.id.map_view)).getMap();
        tvAddress = view.findViewById(R.id.tv_address);
        tvBattery = view.findViewById(R.id.tv_battery);
        tvLoading = view.findViewById(R.id.tv_loading);
        // The locate button shows the loading label first; onLocationSuccess or
        // getDeviceLocationError hides it again.
        view.findViewById(R.id.btn_locate).setOnClickListener(v -> {
            showLoadingMsg(getString(R.string.location_locating));
            mPresenter.getDeviceLocation();
        });
        view.findViewById(R.id.btn_my_location).setOnClickListener(v -> mPresenter.getUserLocation());
        // The refresh button calls getLastLocation, while refresh() and position events call
        // getLastLocation2.
        view.findViewById(R.id.btn_refresh).setOnClickListener(v -> mPresenter.getLastLocation());
        // start runs before refresh. The getView check inside refresh passes here, because the
        // view is already attached by the time onViewCreated runs.
        mPresenter.start();
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so MQTT events that arrive while the screen
        // is stopped are missed and do not reload the position.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the phone's location client before the view and its map go away.
        mPresenter.destroyLocationClient();
        super.onDestroyView();
    }

    /** Loads the watch's last position and battery, once the view is there. */
    public void refresh() {
        // Does nothing before setPresenter, before the view exists or after it is destroyed, so
        // callers can invoke it at any point.
        if (mPresenter != null && getView() != null) {
            mPresenter.getLastLocation2();
            mPresenter.getBattery();
        }
    }

    public void setIsSubLocation(boolean isSubLocation) {
        this.isSubLocation = isSubLocation;
    }

    /** The watch reported a new position. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(MqttEvent event) {
        // Only deviceNowLocation events for the watch this presenter shows cause a reload. The
        // literal comes first, so an event with a null type simply fails the test.
        if ("deviceNowLocation".equals(event.getType()) && mPresenter.getImei().equals(event.getImei())) {
            mPresenter.getLastLocation2();
        }
    }

    @Override
    public void setPresenter(LocationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLocus(List<Locus> locusList) {
        // Each call adds one marker per place on top of markers from earlier calls; none are
        // removed here.
        for (Locus locus : locusList) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(locus.getLat(), locus.getLon())).title(locus.getAddress()));
        }
    }

    @Override
    public void setMapCamera(LatLng latLng, int zoom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void drawUserMarker(LatLng latLng, int radius, String locType, String timestamp) {
        // Only one phone marker is kept: the previous one is removed before the new one is added.
        // The snippet shows the radius, e.g. 29 for a fix with accuracy 29.8.
        if (userMarker != null) {
            userMarker.remove();
        }
        userMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .title(getString(R.string.location_me)).snippet(getString(R.string.location_radius, radius)));
    }

    @Override
    public void drawUserMarker(LatLng latLng, int radius, String locType, String timestamp, String address) {
        // The watch marker is tracked apart from the phone marker, so drawing one never removes
        // the other. Its snippet holds the location type, the radius and the time.
        if (deviceMarker != null) {
            deviceMarker.remove();
        }
        deviceMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .title(address).snippet(getString(R.string.location_marker, locType, radius, timestamp)));
        tvAddress.setText(address);
    }

    @Override
    public void dismissLoding() {
        tvLoading.setVisibility(View.GONE);
    }

    @Override
    public void showToast(int errorInfo) {
        // The number is shown as-is inside the failure text.
        ToastUtil.toastShort(getString(R.string.location_user_fail, errorInfo));
    }

    @Override
    public void showLoadingMsg(String msg) {
        tvLoading.setText(msg);
        tvLoading.setVisibility(View.VISIBLE);
    }

    /** The watch was located now: its address shows, and its position is loaded unless one is shown. */
    @Override
    public void onLocationSuccess(String address) {
        tvAddress.setText(address);
        dismissLoding();
        // isSubLocation is false by default, so a locate reloads the position unless
        // setIsSubLocation(true) was called.
        if (!isSubLocation) {
            mPresenter.getLastLocation2();
        }
    }

    @Override
    public void getBatterySuccess(BatteryResponse batteryResponse) {
        tvBattery.setText(getString(R.string.location_battery, batteryResponse.getBattery()));
    }

    @Override
    public void getDeviceLocationError() {
        dismissLoding();
        ToastUtil.toastShort(getString(R.string.location_device_fail));
    }

    @Override
    public void setBattery(int battery, int maxLevel, int currLevel) {
        // The format receives battery, then currLevel, then maxLevel, which is not the parameter
        // order; e.g. (80, 5, 4) fills in 80, 4, 5.
        tvBattery.setText(getString(R.string.location_battery_level, battery, currLevel, maxLevel));
    }
}
