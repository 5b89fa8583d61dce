// Stand-in for the AMap search SDK class DrivePath (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends Path<DriveStep> {

    DrivePath(float distance, long duration, List<DriveStep> steps) {
        super(distance, duration, steps);
    }
}
