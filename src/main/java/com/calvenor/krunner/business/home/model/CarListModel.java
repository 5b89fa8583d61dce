/*
 * Posts the caller's JSON body unchanged to the station and car list endpoints through
 * OkHttpUtils, with this model as the first argument and the caller's result class and callback.
 */
package com.calvenor.krunner.business.home.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.home.contracts.CarListContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class CarListModel implements CarListContracts.Model {
    @Override
    public void loadStationByDistance(JSONObject body, Class<?> cls, OKHttpCallback callBack) {
        OkHttpUtils.postJSonParams(this, "pile/station/queryPileStations", body, callBack, cls);
    }

    @Override
    public void loadCarListByStation(JSONObject body, Class<?> cls, OKHttpCallback callBack) {
        OkHttpUtils.postJSonParams(this, "car/car/listCarByStationId", body, callBack, cls);
    }

}
