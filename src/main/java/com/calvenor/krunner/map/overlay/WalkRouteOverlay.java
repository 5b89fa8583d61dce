/*
 * Draws one walking route on an AMap map. The constructor passes the context, map and end points
 * to RouteOverlay and keeps the path. Nothing is drawn until addToMap runs.
 */
package com.calvenor.krunner.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a walking route: each step's line, a node marker per step, and the start and end.
 */
public class WalkRouteOverlay extends RouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#6db74d");
    private WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        walkPath = path;
    }

    public void addToMap() {
        // A null path, or a path without steps, still gets its start and end markers. Each step
        // adds its node marker before its own line.
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                addNodeMarker(step.getPolyline(), step.getInstruction());
                addPolyline(step.getPolyline(), WALK_COLOR);
            }
        }
        addStartAndEndMarker();
    }
}
