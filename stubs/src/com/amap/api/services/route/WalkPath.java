// Stand-in for the AMap search SDK class WalkPath (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path<WalkStep> {

    WalkPath(float distance, long duration, List<WalkStep> steps) {
        super(distance, duration, steps);
    }
}
