// Stand-in for the AMap search SDK class Path, what WalkPath and DrivePath share (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import java.util.List;

public class Path<S extends RouteStep> {
    private final float distance;
    private final long duration;
    private final List<S> steps;

    Path(float distance, long duration, List<S> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<S> getSteps() {
        return steps;
    }
}
