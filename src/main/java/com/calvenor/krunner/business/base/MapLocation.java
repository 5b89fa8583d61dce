/*
 * Keeps one location client for the whole app, set up for a single high-accuracy fix that includes
 * address details. Each getInstance call swaps in the new listener, and clean tears the client
 * down so that the next getInstance builds a fresh one.
 */
package com.calvenor.krunner.business.base;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location client that reports to the listener given last.
 */
public class MapLocation {
    /**
     * volatile makes the double-checked creation in getInstance see a fully built instance from
     * other threads.
     */
    private static volatile MapLocation instance;
    private AMapLocationClient client;
    private AMapLocationListener listener;

    private MapLocation(Context context) {
        // The application context is used rather than the caller's, so the long-lived client does
        // not hold on to an activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // With once-location on, each startLocation yields a single fix and then stops.
        option.setOnceLocation(true);
        client.setLocationOption(option);
    }

    public static MapLocation getInstance(Context context, AMapLocationListener listener) {
        if (instance == null) {
            synchronized (MapLocation.class) {
                if (instance == null) {
                    instance = new MapLocation(context);
                }
            }
        }
        instance.listener = listener;
        instance.client.setLocationListener(listener);
        return instance;
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * Drops the client and the listener; the next getInstance makes a new client.
     */
    public void clean() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
        client = null;
        listener = null;
        instance = null;
    }
}
