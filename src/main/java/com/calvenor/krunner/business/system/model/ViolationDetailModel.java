/*
 * Posts the violation payment body to car/violation/violationPay. The reply is parsed into
 * whichever clazz the presenter passes, so WeChat and Alipay share this one method.
 */
package com.calvenor.krunner.business.system.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.system.contracts.ViolationDetailContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

/**
 * Pays a violation's fine and service fee.
 */
public class ViolationDetailModel implements ViolationDetailContracts.Model {
    @Override
    public void violationPay(JSONObject jsonObject, Class<?> clazz, OKHttpCallback okHttpCallback) {
        OkHttpUtils.postJSonParams(this, "car/violation/violationPay", jsonObject, okHttpCallback, clazz);
    }
}
