// Stand-in for the AMap navigation SDK class AMapNaviLocation (AMap's navigation service cannot run here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }
}
