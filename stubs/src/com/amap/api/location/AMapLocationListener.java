// Stand-in for the AMap location SDK interface AMapLocationListener (the device's positioning cannot run here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
