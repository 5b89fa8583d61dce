// Stand-in for the AMap search SDK class WalkStep (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep extends RouteStep {

    WalkStep(String instruction, float distance, float duration, List<LatLonPoint> polyline) {
        super(instruction, distance, duration, polyline);
    }
}
