// Stand-in for the AMap navigation SDK interface AMapNaviListener (AMap's navigation service cannot run here).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;

public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int naviType);

    void onLocationChange(AMapNaviLocation location);

    void onGetNavigationText(int type, String text);

    void onArriveDestination();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
