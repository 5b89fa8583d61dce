/*
 * Callback receiving PathBean navigation route data for a map view.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.PathBean;

/**
 * 类描述：用于获取导航路线信息
 */
public interface IMapActivity {
    void onRoutePathData(PathBean data);
}
