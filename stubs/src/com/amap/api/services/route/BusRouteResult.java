// Stand-in for the AMap search SDK class BusRouteResult (AMap's cloud route search cannot be reached here).
package com.amap.api.services.route;

public class BusRouteResult {
}
