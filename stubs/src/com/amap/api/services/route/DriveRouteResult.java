// Stand-in for the AMap search SDK class DriveRouteResult (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult<DrivePath> {

    DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths) {
        super(query.getFromAndTo(), paths);
    }
}
