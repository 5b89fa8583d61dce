/*
 * Fetches the list of request types by POSTing the caller's JSON body and parsing the reply into
 * the caller's class.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.contracts.RentReasonContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class RentReasonModel implements RentReasonContracts.Model {
    @Override
    public void loadRequestTypeList(JSONObject body, Class<?> resultClass, OKHttpCallback callBack) {
        // The callback comes before the result class in the OkHttpUtils argument order.
        OkHttpUtils.postJSonParams(this, "org/requestType/queryRequestTypeList", body, callBack, resultClass);
    }
}
