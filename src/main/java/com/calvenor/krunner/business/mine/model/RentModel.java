/*
 * Carries out the order requests declared in RentContracts.Model. Listing, editable listing and
 * deletion post JSON bodies under rent/morder, while the per-invoice order lookup is a GET with
 * HttpParams under rent/invoice. Deletion goes to the modifyMyOrder path with its response type
 * fixed to AllEntity.EmptyEntity. That is why the contract's deleteOrder has no class parameter.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.mine.contracts.RentContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class RentModel implements RentContracts.Model {
    @Override
    public void loadOrderList(JSONObject jsonObject, final Class<?> clazz, final OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/queryMyOrderList", jsonObject, callback, clazz);
    }

    @Override
    public void loadOrderEditList(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/queryEditableOrder", jsonObject, callback, clazz);
    }

    @Override
    public void deleteOrder(JSONObject jsonObject, final OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/modifyMyOrder", jsonObject, callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void loadOrdersByInvoiceId(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "rent/invoice/getOrderList", params, callback, clazz);
    }
}
