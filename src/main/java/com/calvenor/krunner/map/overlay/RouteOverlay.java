/*
 * Holds the map, the start and end converted to LatLng, and every marker and line a subclass draws
 * through addStartAndEndMarker, addNodeMarker and addPolyline, so removeFromMap and zoomToSpan can
 * reach them all. Subclasses do the drawing; this class removes everything, shows or hides the
 * node markers, and frames the result on the camera.
 */
package com.calvenor.krunner.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.calvenor.krunner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the walk and drive route overlays share: start and end markers, one marker per step
 * (node), the step lines, and removing and framing them all.
 */
public class RouteOverlay {
    /**
     * Padding around the framed bounds, passed to newLatLngBounds.
     */
    private static final int SPAN_PADDING = 100;
    private static final float LINE_WIDTH = 18f;

    protected Context mContext;
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private Marker startMarker;
    private Marker endMarker;
    private final List<Marker> nodeMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();
    private boolean nodeIconVisible = true;

    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        startPoint = toLatLng(start);
        // A null point stays null; it then gets no marker, and zoomToSpan does nothing.
        endPoint = toLatLng(end);
    }

    public void removeFromMap() {
        // Fields are set to null after removal, so a second removeFromMap does nothing for them.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : nodeMarkers) {
            marker.remove();
        }
        nodeMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /** Moves the camera so the start, the end and every drawn line are in view. */
    public void zoomToSpan() {
        // Without both ends there is nothing to frame, and the camera stays where it is.
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        // Every line point is included, so a route that bends outside the box of the start and end
        // still fits in view.
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        // Markers added later take the stored flag in addNodeMarker.
        for (Marker marker : nodeMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStartAndEndMarker() {
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.journey_start)));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.journey_finish)));
        }
    }

    /** A node marker at the first point of a step, titled with the step's instruction. */
    protected void addNodeMarker(List<LatLonPoint> stepPoints, String title) {
        // A step without points gets no marker.
        if (stepPoints == null || stepPoints.isEmpty()) {
            return;
        }
        nodeMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(stepPoints.get(0)))
                .title(title == null ? "" : title).visible(nodeIconVisible)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.journey_middle))));
    }

    protected void addPolyline(List<LatLonPoint> points, int color) {
        // A line needs at least two points, so shorter steps are skipped.
        if (points == null || points.size() < 2) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(LINE_WIDTH).color(color);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        // The line is kept so that removeFromMap and zoomToSpan can reach it.
        allPolyLines.add(mAMap.addPolyline(options));
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
