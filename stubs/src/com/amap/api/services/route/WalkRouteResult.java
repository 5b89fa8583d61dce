// Stand-in for the AMap search SDK class WalkRouteResult (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult<WalkPath> {

    WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        super(query.getFromAndTo(), paths);
    }
}
