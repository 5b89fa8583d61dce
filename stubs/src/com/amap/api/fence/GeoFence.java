// Stand-in for the AMap location SDK class GeoFence (the device's geofencing cannot run here).
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.List;

public class GeoFence {
    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int TYPE_POLYGON = 1;

    private final String fenceId;
    private final String customId;
    private final int type;
    private final List<List<DPoint>> pointList;

    GeoFence(String fenceId, String customId, int type, List<List<DPoint>> pointList) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.type = type;
        this.pointList = pointList;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getType() {
        return type;
    }

    public List<List<DPoint>> getPointList() {
        return pointList;
    }
}
