/*
 * Pairs a route-path request that takes a parameter map with a callback that receives a PathBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.PathBean;

import java.util.Map;

public interface IMapPresenter {
    void onPostRoutePath(Map<String, String> params);
    void onRoutePathData(PathBean pathBean);
}
