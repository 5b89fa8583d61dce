// Stand-in for the AMap search SDK class DriveStep (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep extends RouteStep {

    DriveStep(String instruction, float distance, float duration, List<LatLonPoint> polyline) {
        super(instruction, distance, duration, polyline);
    }
}
