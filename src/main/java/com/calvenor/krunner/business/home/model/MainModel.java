/*
 * Carries out the main screen's requests: servers, orders, audit status, activities, stations,
 * cars, system options, ongoing orders and pledge cancellation. Almost every method forwards to
 * OkHttpUtils, either posting a JSON body or sending GET parameters depending on the endpoint.
 * Each passes this model as the first argument along with the caller's result class and callback.
 * The photo upload instead uses OkGo directly so it can read the response code itself, just as
 * HomeChildModel does.
 */
package com.calvenor.krunner.business.home.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.SimpleEntity;
import com.calvenor.krunner.business.home.contracts.MainContracts;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.SilentLogin;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class MainModel implements MainContracts.Model {

    @Override
    public void loadServer(JSONObject params, Class<?> resultClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "sys/sysServer/queryServerlist", params, callback, resultClass);
    }

    @Override
    public void queryOrderById(JSONObject params, Class<?> resultClass, OKHttpCallback callback) {
        // The presenter's queryOrderById takes an order number string, so it has to place that
        // number in this JSON body.
        OkHttpUtils.postJSonParams(this, "rent/order/queryOrderById", params, callback, resultClass);
    }

    @Override
    public void updatePhoto(File file, final OKHttpCallback callback) {
        // Same upload as in HomeChildModel: the file goes in the portraits field and the request
        // is tagged with this model.
        OkGo.post(API.BASE_URL + "mm/member/changePortraits")
                .tag(this)
                .params("portraits", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SimpleEntity<String> entity = JSON.parseObject(s, SimpleEntity.class);
                        // Only codes 0, -1 and 701 invoke the callback; 0 delivers data and -1 the
                        // server's msg.
                        if (entity.code == 0) {
                            callback.onSuccess(entity.data);
                        } else if (entity.code == -1) {
                            callback.onError(entity.msg);
                        } else if (entity.code == 701) {
                            // 会话失效，静默重新登录
                            SilentLogin.getInstance().getNewSession(null);
                            // The session is renewed but the upload is not resent, so the user
                            // must try again.
                            callback.onError("上传失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callback.onError("上传失败，请重试");
                    }
                });
    }

    @Override
    public void loadAuditStatus(Class<?> resultClass, OKHttpCallback callback) {
        // Audit status is a GET with no parameters, on the same endpoint HomeChildModel uses.
        OkHttpUtils.getHttpParams(this, "mm/member/refresh", callback, resultClass);
    }

    @Override
    public void loadHomeActivity(HttpParams params, Class<?> resultClass, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "mkt/activity/listForAcitiviy", params, callback, resultClass);
    }

    @Override
    public void queryNearStations(JSONObject params, Class<?> resultClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "pile/station/listNearStationOneCity", params, callback, resultClass);
    }

    @Override
    public void loadSiteInfo(JSONObject params, Class<?> resultClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "pile/station/stationInfoById", params, callback, resultClass);
    }

    @Override
    public void loadStationPicById(HttpParams params, Class<?> resultClass, OKHttpCallback callback) {
        // Station pictures are loaded through the station-by-id GET endpoint with the caller's
        // params.
        OkHttpUtils.getHttpParams(this, "pile/station/byId", params, callback, resultClass);
    }

    @Override
    public void queryCarList(JSONObject params, Class<?> resultClass, OKHttpCallback callback) {
        // Same endpoint as CarListModel.loadCarListByStation.
        OkHttpUtils.postJSonParams(this, "car/car/listCarByStationId", params, callback, resultClass);
    }

    @Override
    public void loadSysSetting(String serverId, Class<?> resultClass, OKHttpCallback callback) {
        // The server id is wrapped into a one-key JSON body; for example, serverId "12" is posted
        // as {"serverId":"12"}.
        JSONObject object = new JSONObject();
        object.put("serverId", serverId);
        OkHttpUtils.postJSonParams(this, "sys/option/queryOptionValues", object, callback, resultClass);
    }

    @Override
    public void loadOnGoingOrderCount(Class<?> resultClass, OKHttpCallback callback) {
        // Takes no input, so an empty JSON object is posted as the body.
        OkHttpUtils.postJSonParams(this, "rent/order/queryOngoingOrder", new JSONObject(), callback, resultClass);
    }

    @Override
    public void loadSitesByServerId(String serverId, Class<?> resultClass, OKHttpCallback callback) {
        // Built the same way as loadSysSetting's body, here for the city's full station list.
        JSONObject object = new JSONObject();
        object.put("serverId", serverId);
        OkHttpUtils.postJSonParams(this, "pile/station/listStationOneCity", object, callback, resultClass);
    }


    @Override
    public void cacelPledgeRefound(HttpParams params, Class<?> resultClass, OKHttpCallback callback) {
        // Pledge refund cancellation is sent as a GET with the caller's params rather than a JSON
        // POST.
        OkHttpUtils.getHttpParams(this, "sys/pledge/cancelPledge", params, callback, resultClass);
    }
}
