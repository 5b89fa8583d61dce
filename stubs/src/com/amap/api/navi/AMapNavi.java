// Stand-in for the AMap navigation SDK class AMapNavi (AMap's navigation service cannot run here).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener added hears onInitNaviSuccess, and a route request is answered with
 * onCalculateRouteSuccess, both on the main looper; navigation itself reports nothing.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int nextRouteId = 1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** From the current position. */
    public boolean calculateWalkRoute(NaviLatLng to) {
        return reportRoute(to);
    }

    /**
     * The from point is ignored, whereas AMap plans the walk route starting from it.
     */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return reportRoute(to);
    }

    /** From the current position. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // Way points and strategy are ignored here, though AMap plans the drive with them.
        return reportRoute(to == null || to.isEmpty() ? null : to.get(0));
    }

    /**
     * From, way points and strategy are ignored here, though AMap plans with them.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return reportRoute(to == null || to.isEmpty() ? null : to.get(0));
    }

    private boolean reportRoute(NaviLatLng to) {
        if (to == null) return false;
        final int[] routeIds = {nextRouteId++};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess(routeIds);
                }
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        return true;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
