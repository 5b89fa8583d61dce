// Stand-in for the AMap navigation SDK interface AMapNaviViewListener (AMap's navigation service cannot run here).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    boolean onNaviBackClick();
}
