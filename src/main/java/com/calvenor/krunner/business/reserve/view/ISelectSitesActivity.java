/*
 * View callbacks receiving the full station list or an error message from SelectSitesPresenter.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.StationListBean;

public interface ISelectSitesActivity {
    void onPostAllsitesSuccess(StationListBean stationListBean);

    void onPosyAllSitesError(String msg);
}
