// Stand-in for the AMap navigation SDK class AmapNaviPage (AMap's navigation service cannot run here).
package com.amap.api.navi;

import android.content.Context;

/**
 * The route page belongs to the navigation SDK, so showing it keeps the request and opens nothing.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams params;
    private INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        this.params = params;
        this.callback = callback;
    }
}
