/*
 * Handles deposit payment and refund. Payment posts a JSON body with a response class from the
 * caller. Refunding and cancelling a refund send no parameters and fix the response type to
 * AllEntity.EmptyEntity.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.mine.contracts.PledgeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class PledgeModel implements PledgeContracts.Model {
    @Override
    public void pledgePay(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "sys/pledge/pledgePay", object, callback,clazz);
    }

    /**
     * The refund posts under mm/pledge, while its cancellation and the payment use sys/pledge.
     */
    @Override
    public void refundPledge(OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "mm/pledge/refundPledge", callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void cancelRefundPledge(OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "sys/pledge/cancelPledge", callback, AllEntity.EmptyEntity.class);
    }
}
