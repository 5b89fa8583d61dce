// Stand-in for the AMap navigation SDK enum AmapNaviType (AMap's navigation service cannot run here).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
