/*
 * Implements each model operation as one asynchronous POST. It wraps the parameter map into a JSON
 * body with CommonUtils.requestParams and an action name, sends it to API.HOST_SERVER plus a path,
 * and handles the reply in a StringCallback. Every reply is parsed twice with Gson: first as
 * ErrorBean to read the status code, then, when the code is 0, as the operation's own bean, which
 * goes to the presenter's success callback. Transport errors are only logged, so presenters get no
 * callback for them. Codes other than 0 are dropped silently, except -1 for cancel and return car.
 */
package com.calvenor.krunner.business.immediately.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.OrderFee;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.immediately.model.IModel;
import com.calvenor.krunner.business.immediately.presenter.ICancelOrderPresenter;
import com.calvenor.krunner.business.immediately.presenter.ICarFindHourlyPresenter;
import com.calvenor.krunner.business.immediately.presenter.ICarRentHourlyPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.util.Map;

import okhttp3.Call;

/**
 * Has no instance fields, and each call builds its own Gson objects and callback, so requests in
 * flight share no state.
 */
public class Model implements IModel {

    private static final String TAG = "immediatelyModel";

    @Override
    public void onPostSitesInfo(Map<String, String> paramsMap, final ICarFindHourlyPresenter iCarFindPresenter) {
        String paramsJson = CommonUtils.requestParams("stationInfoById", paramsMap);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/station")
                .content(paramsJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Guards against a null exception so the log call never dereferences it; a fixed
                // message is logged instead.
                if (e != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG, response);
                // Reads only the status code first; the same string is parsed again below into the
                // full bean once the code is known to be 0.
                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                // Any other code ends here, and the presenter receives nothing for it.
                if (errorBean.getCode() == 0) { //OK
                    StationInfo stationInfo = new Gson().fromJson(response, StationInfo.class);
                    iCarFindPresenter.onSitesSuccess(stationInfo);
                }
            }
        });
    }

    @Override
    public void onPostOrderFee(Map<String, String> paramsMap, final ICancelOrderPresenter iCancelOrderPresenter) {
        // The action name in the body selects the operation. The path alone does not, since the
        // fee query, both order queries and the car return all post to the same hourlyRentOrder
        // path with different action names.
        String paramsJson = CommonUtils.requestParams("queryHourlyCarOrderFee", paramsMap);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/hourlyRentOrder")
                .content(paramsJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG, response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if (errorBean.getCode() == 0) { //OK
                            OrderFee orderFee = new Gson().fromJson(response, OrderFee.class);
                            iCancelOrderPresenter.onOrderFeeSuccess(orderFee);
                        }
                    }
                });
    }


    @Override
    public void onPostCancelOrder(String baseUrl, Map<String, String> paramsMap, final ICancelOrderPresenter iCancelOrderPresenter) {
        String paramsJson = CommonUtils.requestParams("cancelOrder", paramsMap);
        L.i(TAG, paramsJson);
        // The path comes from the caller and is appended to HOST_SERVER, so the same cancelOrder
        // action can reach different endpoints; for example, a baseUrl of
        // /kr-is/app/hourlyRentOrder targets the hourly order endpoint.
        OkHttpUtils.postString().url(API.HOST_SERVER+baseUrl)
                .content(paramsJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG,response);

                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                // A successful cancel carries no extra payload here, so the ErrorBean itself is
                // handed on as the result.
                if (errorBean.getCode()==0){
                    iCancelOrderPresenter.onCancelOrderSuccess(errorBean);
                }else if (errorBean.getCode() == -1){
                    MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                    iCancelOrderPresenter.onCancelOrderError(messageBean.getContent().getData().getMessage());
                }
            }
        });
    }



    @Override
    public void onOrderInfo(Map<String, String> paramsMap, final ICarRentHourlyPresenter iCarRentHourlyPresenter) {
        // Sends the same queryHourlyOrder request as the ICarFindHourlyPresenter overload below;
        // Java picks between the two by the declared type of the presenter argument.
        String paramsJson = CommonUtils.requestParams("queryHourlyOrder",paramsMap);
        OkHttpUtils.postString().url(API.HOST_SERVER+"/kr-is/app/hourlyRentOrder").content(paramsJson)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Also checks the message, so a null from getMessage is logged as the fixed text
                // instead.
                if (e != null&&e.getMessage() != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG,response);
                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if (errorBean.getCode() ==0){
                    OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                    iCarRentHourlyPresenter.onOrderInfoSuccess(orderBean);
                }

            }
        });
    }

    @Override
    public void onReturnCar(Map<String, String> paramsMap, final ICarRentHourlyPresenter iCarRentPresenter) {
        // Returning the car is the backCarStation action on the same hourlyRentOrder endpoint as
        // the order queries.
        String paramsJson = CommonUtils.requestParams("backCarStation",paramsMap);
        L.i(TAG,paramsJson);
        OkHttpUtils.postString().url(API.HOST_SERVER+"/kr-is/app/hourlyRentOrder")
                .content(paramsJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }

            @Override
            public void onResponse(String response) {

                L.i(TAG,response);
                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if (errorBean.getCode() ==0){  //OK
                    StationBean stationBean = new Gson().fromJson(response, StationBean.class);
                    iCarRentPresenter.onReturnCarSuccess(stationBean);
                }else if (errorBean.getCode() == -1){
                    MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                    iCarRentPresenter.onReturnCarError(messageBean);

                }
            }
        });
    }



    @Override
    public void onCancelMessage(Map<String, String> paramsMap, final ICancelOrderPresenter iCancelOrderPresenter) {
        String paramsJson = CommonUtils.requestParams("cancelOrderMessage", paramsMap);
        // The cancel reminder posts to the dailyRentOrder path rather than hourlyRentOrder, and
        // its reply is parsed into the same OrderFee bean as the fee preview.
        OkHttpUtils.postString().url(API.HOST_SERVER+"/kr-is/app/dailyRentOrder")
                .content(paramsJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }

            @Override
            public void onResponse(String response) {

                L.i(TAG,response);

                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if (errorBean.getCode()==0){
                    OrderFee orderFee = new Gson().fromJson(response, OrderFee.class);
                    iCancelOrderPresenter.onCancelMessageSuccess(orderFee);
                }

            }
        });
    }


    @Override
    public void onOrderInfo(Map<String, String> paramsMap, final ICarFindHourlyPresenter iCarFindHourlyPresenter) {
        // Sends the same request as the overload above; only the receiver differs, the
        // onOrderInfoSuccess of an ICarFindHourlyPresenter.
        String paramsJson = CommonUtils.requestParams("queryHourlyOrder",paramsMap);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/hourlyRentOrder")
                .content(paramsJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    L.e(TAG, e.getMessage());
                } else {
                    L.e(TAG, "严重请求错误");
                }
            }
            @Override
            public void onResponse(String response) {


                L.i(TAG,response);

                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if (errorBean.getCode() ==0){
                    OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                    iCarFindHourlyPresenter.onOrderInfoSuccess(orderBean);
                }
            }
        });
    }
}
