// Stand-in for the AMap search SDK class WalkRouteResult (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<WalkPath> paths;
    private final RouteSearch.WalkRouteQuery query;

    WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        this.query = query;
        this.startPos = query.getFromAndTo().getFrom();
        this.targetPos = query.getFromAndTo().getTo();
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return query;
    }
}
