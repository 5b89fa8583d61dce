/*
 * Carries out each reservation request by building a body with CommonUtils.requestParams, posting
 * it asynchronously through OkHttpUtils and passing the parsed answer to the presenter it was
 * given. Every response is read twice: first as an ErrorBean to get its code, then, depending on
 * that code, as the bean the presenter expects. Code 0 means success, and code -1 carries a
 * MessageBean whose text sits under content and data. Other codes and network errors are handled
 * differently in each method, and some outcomes only reach the log. Several requests share one URL
 * and differ only in the first argument to requestParams.
 */
package com.calvenor.krunner.business.reserve.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PriceSetting;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.presenter.ICarFindDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarRentDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarTypePresenter;
import com.calvenor.krunner.business.reserve.presenter.IRenewalPresenter;
import com.calvenor.krunner.business.reserve.presenter.IReserveCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.ISelectSitesPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class Model implements IModel {

    /**
     * Log tag used for every request and response in this class.
     */
    private static final String TAG = "IModel";

    /**
     * Creates a daily rental order under the name unifiedOrder. Every outcome reaches the
     * presenter: success with the OrderBean, or an error from the network, from a code -1 message,
     * or from errmsg for any other code.
     */
    @Override
    public void onPostOrder(Map<String, String> params, final IReserveCarPresenter presenter) {
        // The request body is logged before sending here, as it is in onReturnCar and
        // onRenewalStatus.
        String requestParams = CommonUtils.requestParams("unifiedOrder",params);
        L.i(TAG,requestParams);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure passes its exception message to the same presenter
                        // method that server errors use.
                        L.e(TAG, e.getMessage());
                        presenter.onPostOrderError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG, response);

                        // The first parse reads only the status fields; the same response string
                        // is parsed again below into the full bean once the code is known.
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if (errorBean.getCode() == 0) {
                            OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                            presenter.onPostOrderSuccess(orderBean);
                        } else if ( errorBean.getCode() == -1){
                            MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                            // A code -1 body is read again as a MessageBean, and its text is taken
                            // from content, then data, then message.
                            presenter.onPostOrderError(messageBean.getContent().getData().getMessage());
                        } else {
                            // Codes other than 0 and -1 use the errmsg already read into the
                            // ErrorBean, so no second parse is needed.
                            presenter.onPostOrderError(errorBean.getErrmsg());
                        }
                    }
                });

    }

    /**
     * Fetches every station with an empty parameter map, posting to the hostServer argument
     * instead of API.HOST_SERVER. Only a code 0 answer reaches the presenter; network errors are
     * logged and other codes are dropped.
     */
    @Override
    public void onPostAllSites(String hostServer, final ISelectSitesPresenter presenter) {
        Map<String,String> params = new HashMap<>();
        String requestParams = CommonUtils.requestParams("listStation",params);
        OkHttpUtils.postString()
                .url(hostServer + "/kr-is/app/station")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            StationListBean stationListBean = new Gson().fromJson(response,StationListBean.class);
                            presenter.onPostAllsitesSuccess(stationListBean);
                        }

                    }
                });

    }

    /**
     * Fetches car types with their prices by posting queryCarTypePrice, with no parameters, to the
     * daily rental URL. The PriceSetting it yields holds the PriceSettings entries that
     * CarTypeAdapter lists. As with the station list, only success reaches the presenter.
     */
    @Override
    public void onPostCarType(final ICarTypePresenter presenter) {
        Map<String,String> params = new HashMap<>();
        String requestParams = CommonUtils.requestParams("queryCarTypePrice",params);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            PriceSetting priceSetting = new Gson().fromJson(response, PriceSetting.class);
                            presenter.onPostCarTypeSuccess(priceSetting);
                        }

                    }
                });
    }

    /**
     * Sends stationInfoById with the given params to the station URL. A code 0 answer becomes a
     * StationInfo for the presenter; network errors are only logged and other codes are ignored.
     */
    @Override
    public void onPostStation(Map<String, String> params, final ICarFindDailyPresenter presenter) {
        String requestParams = CommonUtils.requestParams("stationInfoById",params);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/station")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            StationInfo stationInfo = new Gson().fromJson(response, StationInfo.class);
                            presenter.onStationSuccess(stationInfo);
                        }

                    }
                });

    }

    /**
     * Both onOrderInfo overloads send the same queryOrderById request and parse an OrderBean. They
     * differ only in which presenter type receives it, and neither reports failures to its
     * presenter.
     */
    @Override
    public void onOrderInfo(Map<String, String> params, final ICarFindDailyPresenter presenter) {

        String requestParams = CommonUtils.requestParams("queryOrderById",params);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);

                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                            presenter.onOrderInfoSuccess(orderBean);
                        }

                    }
                });

    }

    @Override
    public void onOrderInfo(Map<String, String> params, final ICarRentDailyPresenter presenter) {
        String requestParams = CommonUtils.requestParams("queryOrderById",params);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                            presenter.onOrderInfoSuccess(orderBean);
                        }

                    }
                });
    }





    /**
     * Sends backCarStations. Success gives a StationBean. For code -1 the whole MessageBean is
     * passed on, so the presenter extracts the text itself. Network errors are only logged, and
     * other codes are dropped.
     */
    @Override
    public void onReturnCar(Map<String, String> params, final ICarRentDailyPresenter presenter) {
        String requestParams = CommonUtils.requestParams("backCarStations",params);
        L.i(TAG,requestParams);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            StationBean stationBean = new Gson().fromJson(response, StationBean.class);
                            presenter.onReturnCarSuccess(stationBean);
                        } else if ( errorBean.getCode() == -1 ){
                            MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onReturnCarError(messageBean);
                        }

                    }
                });
    }

    /**
     * Sends queryRenewSumAndTimeout. The success call carries no data, so only the code decides
     * which presenter method runs; code -1 passes the nested message, and network errors are only
     * logged.
     */
    @Override
    public void onRenewalStatus(Map<String, String> params, final ICarRentDailyPresenter presenter) {


        String requestParams = CommonUtils.requestParams("queryRenewSumAndTimeout",params);
        L.i(TAG,requestParams);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            presenter.onRenewalStatusSuccess();
                        } else if ( errorBean.getCode() == -1 ){
                            MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onRenewalStatusError(messageBean.getContent().getData().getMessage());
                        }

                    }
                });

    }

    /**
     * Requests WeChat payment data from the wechatPay URL. A code 0 answer is forwarded only when
     * its content is present, so an empty success calls nothing. Network errors and code -1 go to
     * onPaySError, and other codes are dropped.
     */
    @Override
    public void onWechatPay(Map<String, String> params, final IRenewalPresenter presenter) {

        String requestParams = CommonUtils.requestParams("wechatOrderPay",params);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER+"/kr-is/app/wechatPay")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                        presenter.onPaySError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);

                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        if ( errorBean.getCode() == 0 ) {
                            WechatPay wechatPay = new Gson().fromJson(response, WechatPay.class);
                            if ( wechatPay.getContent() != null ){
                                presenter.onWechatPayInfo(wechatPay);
                            }

                        } else if ( errorBean.getCode() == -1){
                            MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onPaySError(messageBean.getContent().getData().getMessage());
                        }

                    }
                });
    }

    /**
     * Requests Alipay payment data; the result and every failure pass through just two presenter
     * methods, onAliPayInfo and onPaySError.
     */
    @Override
    public void onAliPay(Map<String, String> params, final IRenewalPresenter presenter) {
        String requestParams = CommonUtils.requestParams("alipayOrderPay",params);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER+"/kr-is/app/alipay")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.getMessage());
                        presenter.onPaySError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i(TAG,response);

                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        // A non-zero code is reported to the presenter as a pay error.
                        if ( errorBean.getCode() == 0 ) {
                            AliPayInfo aliPayInfo = new Gson().fromJson(response, AliPayInfo.class);
                            // Only the aliPay string inside the content is passed on, the same
                            // plain-String form the preview contract uses for Alipay data.
                            presenter.onAliPayInfo(aliPayInfo.getContent().getAliPay());
                        } else if ( errorBean.getCode() == -1){
                            MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onPaySError(messageBean.getContent().getData().getMessage());
                        } else {
                            presenter.onPaySError(errorBean.getErrmsg());
                        }

                    }
                });
    }

    /**
     * Fetches balance payment details under balanceUnifiedorder, with the request tagged by the
     * same string as onBalancePay. Network errors go to the presenter without being logged. A code
     * 0 answer is forwarded only when its content is present, and every other code is dropped.
     */
    @Override
    public void onGetBalancePayInfo(Map<String, String> params, final IRenewalPresenter presenter) {

        String requestParams = CommonUtils.requestParams("balanceUnifiedorder",params);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/balancePay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                presenter.onBalancePayError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG,response);

                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if ( errorBean.getCode() == 0 ) {
                    BalancePay balancePay = new Gson().fromJson(response, BalancePay.class);
                    if ( balancePay.getContent() != null ){
                        presenter.onBalanceInfo(balancePay);
                    }

                }

            }
        });
    }

    /**
     * Completes a balance payment with callBalanceBack, posted to the same URL as
     * onGetBalancePayInfo. Code 0 calls onBalancePayResult with no data, code -1 passes the nested
     * message to onBalancePayError, and other codes are dropped.
     */
    @Override
    public void onBalancePay(Map<String, String> params, final IRenewalPresenter presenter) {

        String requestParams = CommonUtils.requestParams("callBalanceBack",params);
        OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/balancePay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build().execute(new StringCallback() {
            // Network failures are logged and reported to the presenter.
            @Override
            public void onError(Call call, Exception e) {
                L.e(TAG,e.getMessage());
                presenter.onBalancePayError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG,response);

                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if ( errorBean.getCode() == 0 ) {
                    presenter.onBalancePayResult();
                } else if ( errorBean.getCode() == -1){

                    MessageBean messageBean = new Gson().fromJson(response, MessageBean.class);
                    presenter.onBalancePayError(messageBean.getContent().getData().getMessage());
                }

            }
        });

    }
}
