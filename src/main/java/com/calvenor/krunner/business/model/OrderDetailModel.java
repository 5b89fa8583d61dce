/*
 * Fetches one order's full detail by POSTing the caller's JSON body and parsing the reply into the
 * caller's class.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.contracts.OrderDetailContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OrderDetailModel implements OrderDetailContracts.Model {
    @Override
    public void queryOrderDetail(JSONObject map, Class<?> entityClass, OKHttpCallback callback) {
        // The path uses the morder segment, not the rent/order segment used by the other order
        // requests.
        OkHttpUtils.postJSonParams(this, "rent/morder/queryOrderDetail", map, callback, entityClass);
    }
}
