/*
 * Shows a JavaScript-enabled WebView as the fragment's whole view. On request, it passes the
 * phone's last known coordinates into the loaded page through the page's onLocation function.
 * startActiveLocation does nothing until onCreateView has created wbActive.
 */
package com.calratix.watch.fragments.active_fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lk.baselibrary.base.BaseFragment;

/**
 * Activities page: a WebView that gets the phone's location once it may be read.
 */
public class ActiveFragment extends BaseFragment {
    private WebView wbActive;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wbActive = new WebView(getContext());
        wbActive.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        wbActive.setWebViewClient(new WebViewClient());
        return wbActive;
    }

    public WebView getWbActive() {
        return wbActive;
    }

    /** Hands the phone's last known location to the page (location permission granted). */
    @SuppressLint("MissingPermission")
    public void startActiveLocation() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // A network fix is preferred, and GPS is read only when the network provider has none;
        // with neither, the page gets nothing.
        Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (wbActive != null && location != null) {
            // For example, latitude 48.1 and longitude 11.5 become
            // javascript:onLocation(48.1,11.5), which runs as script in the current page.
            wbActive.loadUrl("javascript:onLocation(" + location.getLatitude() + "," + location.getLongitude() + ")");
        }
    }
}
