/*
 * addToMap draws through RouteOverlay's helpers, so node markers and lines are kept in the base
 * class's lists; through-point markers are kept in this class's own list. removeFromMap clears
 * both. Each addToMap call adds new markers and lines, so removeFromMap should come before a
 * redraw.
 */
package com.calvenor.krunner.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.calvenor.krunner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route: each step's line, a node marker per step, the points passed through,
 * and the start and end.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private static final int DRIVE_COLOR = Color.parseColor("#537edc");
    private DrivePath drivePath;
    private List<LatLonPoint> throughPointList;
    private List<Marker> throughPointMarkers = new ArrayList<>();
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        drivePath = path;
        this.throughPointList = throughPointList;
    }

    /**
     * Whether steps are coloured by their traffic. The path holds no traffic status, so every step
     * gets the unknown-traffic colour, which is the route colour.
     */
    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        // With no path or no steps, only the through points and the start and end are drawn.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                // Each step gets a marker at its first point, titled with its instruction, and its
                // own line in the single route colour.
                addNodeMarker(step.getPolyline(), step.getInstruction());
                addPolyline(step.getPolyline(), DRIVE_COLOR);
            }
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                // These markers are kept here because the base class knows nothing of them.
                throughPointMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.journey_middle))));
            }
        }
        addStartAndEndMarker();
    }

    @Override
    public void removeFromMap() {
        // The base class removes the start and end markers, the node markers and the lines; the
        // through-point markers are removed here.
        super.removeFromMap();
        for (Marker marker : throughPointMarkers) {
            marker.remove();
        }
        throughPointMarkers.clear();
    }
}
