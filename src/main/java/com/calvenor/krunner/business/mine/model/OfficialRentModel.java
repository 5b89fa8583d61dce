/*
 * Fetches the official-rent order list by posting a JSON body to the same path that
 * RentModel.loadOrderList uses, so the two differ only in the body and response class the caller
 * passes.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.mine.contracts.OfficialRentContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OfficialRentModel implements OfficialRentContracts.Model {
    @Override
    public void loadOfficialOrder(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/queryMyOrderList", object, callback, clazz);
    }
}
