/*
 * Sends the reservation edit requests through OkHttpUtils: order placement, settings and price
 * lookups go out as JSON POSTs, and the server time is fetched with a GET. Holds no state of its
 * own.
 */
package com.calvenor.krunner.business.reserve.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.reserve.contracts.OrderReserveEditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OrderReserveEditModel implements OrderReserveEditContracts.Model {
    @Override
    public void addOrder(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/unifiedOrderDaily", jsonObject, callback, cls);
    }

    @Override
    public void loadSysSetting(String serverId, Class<?> cls, OKHttpCallback callback) {
        // Builds the body itself, so callers pass only the id; it is sent under the key serverId.
        JSONObject object = new JSONObject();
        object.put("serverId", serverId);
        OkHttpUtils.postJSonParams(this, "sys/option/queryOptionValues", object, callback, cls);
    }

    @Override
    public void getServerTime(OKHttpCallback callback) {
        // No query parameters are sent, and the reply class is fixed to EmptyEntity rather than
        // chosen by the caller.
        OkHttpUtils.getHttpParams(this, "sys/util/getServerTime", null, callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void queryCarTypePrice(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/priceSetting/queryCarTypePrice", jsonObject, callback, cls);
    }

}
