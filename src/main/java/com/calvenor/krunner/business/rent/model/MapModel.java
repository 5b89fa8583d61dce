/*
 * Posts two station queries as JSON bodies through OkHttpUtils. One looks up a single station by
 * the id inside the body. The other asks for nearby stations using whatever fields the caller put
 * in the body. Replies are parsed into the class the caller supplies and delivered through its
 * callback.
 */
package com.calvenor.krunner.business.rent.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.rent.contracts.MapContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class MapModel implements MapContracts.Model {

    @Override
    public void loadFetchStation(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"pile/station/stationInfoById",object,callback,clazz);
    }

    @Override
    public void loadNearStation(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"pile/station/listNearStationOneCity",object,callback,clazz);
    }

}
