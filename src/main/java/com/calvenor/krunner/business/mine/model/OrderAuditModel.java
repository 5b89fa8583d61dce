/*
 * Sends order review actions as JSON posts, one path per action, each with a response class
 * supplied by the caller. queryInfo, refuseQuest and agreeQuest post to three paths under
 * rent/morder, and auditRenewal posts to a fourth. The model passes each JSON body on without
 * changing it.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.mine.contracts.OrderAuditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OrderAuditModel implements OrderAuditContracts.Model {
    @Override
    public void queryInfo(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/auditRentOrderNew", params, callback, clazz);
    }

    @Override
    public void refuseQuest(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/auditRefuseNew", params, callback, clazz);
    }

    @Override
    public void agreeQuest(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/auditAgreeNew", params, callback, clazz);
    }

    @Override
    public void auditRenewal(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/auditOrgRenew", params, callback, clazz);
    }
}
