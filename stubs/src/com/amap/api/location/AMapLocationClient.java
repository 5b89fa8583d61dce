// Stand-in for the AMap location SDK class AMapLocationClient (the device's positioning cannot run here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * startLocation reports one fix with error code 0, on the main looper, at the position given by the
 * system properties krunner.location.lat / krunner.location.lng (default: a point in Kunming).
 */
public class AMapLocationClient {
    public static final double DEFAULT_LATITUDE = 25.0389;
    public static final double DEFAULT_LONGITUDE = 102.7183;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            started = false;
            if (listener != null) {
                listener.onLocationChanged(makeLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * One fix is posted, and then the client counts as stopped, whatever the option's interval or
     * once setting; the AMap client repeats fixes every interval unless once-location is set.
     */
    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation makeLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(readCoordinate("krunner.location.lat", DEFAULT_LATITUDE));
        location.setLongitude(readCoordinate("krunner.location.lng", DEFAULT_LONGITUDE));
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.errorCode = 0;
        // The address is the same fixed text whatever coordinates were read; the AMap client gives
        // the address of the actual fix.
        if (option.isNeedAddress()) {
            location.province = "云南省";
            location.city = "昆明市";
            location.district = "五华区";
            location.street = "东风西路";
            location.streetNum = "1号";
            location.cityCode = "0871";
            location.adCode = "530102";
            location.address = "云南省昆明市五华区东风西路1号";
        }
        return location;
    }

    private static double readCoordinate(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
