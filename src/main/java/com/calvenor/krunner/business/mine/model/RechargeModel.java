/*
 * Loads recharge card offers and requests payment details for a recharge. The offer list posts an
 * empty JSONObject, so the request has a body but no filters. The payment request posts the
 * caller's JSON, which is also passed as the first argument in place of this.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.mine.contracts.RechargeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class RechargeModel implements RechargeContracts.Model {
    @Override
    public void loadRechargeCardList(final Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "mm/rechargePolicy/queryRechargePolicy", new JSONObject(), callback, clazz);
    }

    @Override
    public void loadPayInfo(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(jsonObject, "mm/recharge/rechargePay", jsonObject, callback, clazz);
    }
}
