// Stand-in for the AMap location SDK interface GeoFenceListener (the device's geofencing cannot run here).
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
