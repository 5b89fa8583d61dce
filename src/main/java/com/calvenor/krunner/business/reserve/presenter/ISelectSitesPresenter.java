/*
 * Presenter contract for fetching every station: the request takes a URL string, and results come
 * back as a StationListBean or an error message.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.StationListBean;

public interface ISelectSitesPresenter {

    void onPostAllSites(String url);

    void onPostAllsitesSuccess(StationListBean stationListBean);

    void onPosyAllSitesError(String msg);
}
