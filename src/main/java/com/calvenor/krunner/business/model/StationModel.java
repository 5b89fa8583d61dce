/*
 * Fetches a station's picture data with a GET built from the caller's HttpParams.
 */
package com.calvenor.krunner.business.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.contracts.StationContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class StationModel implements StationContracts.Model {
    @Override
    public void loadStationPicById(HttpParams params, Class<?> entityClass, OKHttpCallback callback) {
        // The caller's params must carry whatever the byId path needs; nothing is added here.
        OkHttpUtils.getHttpParams(this, "pile/station/byId", params, callback, entityClass);
    }
}
