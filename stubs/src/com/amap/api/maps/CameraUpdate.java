// Stand-in for the AMap SDK class CameraUpdate (the AMap map renderer cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final Float bearing;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, Float bearing, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, on a view of width x height pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        // The SDK passes a CameraUpdate to its native map engine; this stub works out the new
        // position itself in apply, keeping the current tilt and clamping zoom between 3 and 20.
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom;
        float newBearing = bearing != null ? bearing % 360 : current.bearing;
        if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            newZoom = fitZoom(width - 2 * padding, height - 2 * padding, current.zoom);
        }
        return new CameraPosition(newTarget, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)), current.tilt, newBearing);
    }

    /** Largest zoom at which the bounds fit, with 256-pixel tiles of the Mercator world. */
    private float fitZoom(int width, int height, float fallback) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        if (width <= 0 || height <= 0 || (lngSpan <= 0 && ySpan <= 0)) return fallback;
        double zx = lngSpan > 0 ? log2(width * 360.0 / (256 * lngSpan)) : MAX_ZOOM;
        double zy = ySpan > 0 ? log2(height * 2 * Math.PI / (256 * ySpan)) : MAX_ZOOM;
        return (float) Math.min(zx, zy);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
