// Stand-in for the AMap location SDK class GeoFenceClient (the device's geofencing cannot run here).
package com.amap.api.fence;

import android.content.Context;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the fences it is given and reports each one, as created, to the listener.
 */
public class GeoFenceClient {
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the fence and reports success; no position is ever watched, so no enter or
     * leave broadcast follows as in the AMap SDK.
     */
    public void addGeoFence(List<DPoint> points, String customId) {
        List<List<DPoint>> pointList = new ArrayList<>();
        pointList.add(new ArrayList<>(points));
        GeoFence fence = new GeoFence(String.valueOf(nextId++), customId, GeoFence.TYPE_POLYGON, pointList);
        fences.add(fence);
        if (listener != null) {
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, customId);
        }
    }

    public List<GeoFence> getAllGeoFence() {
        return Collections.unmodifiableList(fences);
    }

    public void removeGeoFence() {
        fences.clear();
    }
}
