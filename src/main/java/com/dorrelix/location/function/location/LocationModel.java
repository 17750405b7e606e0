/*
 * Every request uses the imei of the cached current device and the cached user's openid and token.
 * It runs on an io thread, delivers its result on the main thread and is dropped when the bound
 * fragment lifecycle ends. A successful locate appends the returned place to an in-memory list,
 * which getLocus hands out, so the track lives as long as this model instance.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.retrofit.response.RailsResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Server requests about the current watch: its geofences and locating it now. The places it was
 * located at while the screen is open make its track.
 */
public class LocationModel {
    private final LocationNetApi api;
    private final DataCache dataCache;
    private final LifecycleProvider<FragmentEvent> lifecycleProvider;
    /**
     * Grows by one entry per successful locate and is never cleared here; getLocus passes this
     * same list, not a copy.
     */
    private final List<Locus> locusList = new ArrayList<>();
    /**
     * Empty until queryRails succeeds, then replaced wholesale by the server's list.
     */
    private List<Locus> rails = new ArrayList<>();

    @Inject
    LocationModel(LocationNetApi api, DataCache dataCache, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.api = api;
        this.dataCache = dataCache;
        this.lifecycleProvider = lifecycleProvider;
    }

    public String getImei() {
        // Requires a current device in the cache; every request below depends on it.
        return dataCache.getDevice().getImei();
    }

    public void loadRailsList() {
        api.queryRails(getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new RxSubscriber<RailsResponse>() {
                    @Override
                    public void onNormal(RailsResponse response) {
                        rails = response.getRails();
                    }
                });
    }

    public void getLocus(GetLocusCallback callback) {
        // Answers synchronously with the stored list, before this method returns.
        callback.onSuccess(locusList);
    }

    public void getDeviceLocation(final GetCurrentLocusCallback callback) {
        api.locateNow(getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new RxSubscriber<LastLocationResponse>() {
                    @Override
                    public void onNormal(LastLocationResponse response) {
                        LastLocationResponse.Location l = response.getLocation();
                        // The place is stored before the callback runs, so a getLocus made from
                        // onSuccess already includes it.
                        locusList.add(new Locus(l.getLat(), l.getLon(), l.getAddress()));
                        callback.onSuccess(l.getAddress());
                    }

                    @Override
                    public void onAbnormal(LastLocationResponse response) {
                        // A reply the server marks as failed passes the server's message to the
                        // one-argument onfail.
                        callback.onfail(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error first runs RxSubscriber's own handling, then
                        // calls the no-argument onfail.
                        super.onError(e);
                        callback.onfail();
                    }
                });
    }

    public interface GetCurrentLocusCallback {
        void onfail(String errinfo);

        void onSuccess(String address);

        void onfail();
    }

    public interface GetLocusCallback {
        void onSuccess(List<Locus> locusList);
    }
}
