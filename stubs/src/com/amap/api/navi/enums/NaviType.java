// Stand-in for the AMap navigation SDK class NaviType (AMap's navigation service cannot run here).
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
