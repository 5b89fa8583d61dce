/*
 * Sends each business request the app makes to the back end for charging piles, stations, car
 * rental orders, car control, payments, content, audit status, feedback and route paths, and hands
 * the parsed reply to the presenter passed in. Every method follows the same path:
 * CommonUtils.requestParams turns an action name and the caller's parameter map into one request
 * body, OkHttpUtils posts it to API.HOST_SERVER plus a path, and a StringCallback receives the
 * reply. Each reply is parsed twice with Gson, first into ErrorBean only to read its code and then
 * into the bean for the chosen branch. Code 0 leads to the success callback, some methods also map
 * -1 to an error callback, and other codes produce no callback. Some methods forward transport
 * failures from onError to the presenter, while others leave onError empty. The class keeps no
 * state between calls apart from the constant log tag.
 */
package com.calvenor.krunner.business.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.ArticleContent;
import com.calvenor.krunner.business.beans.AuditStatus;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.ChargeStationBean;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.ConsumeBean;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.OrderSummary;
import com.calvenor.krunner.business.beans.PathBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.TerminalBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.presenter.IAuditStatusPresenter;
import com.calvenor.krunner.business.presenter.IChargingInfoPresenter;
import com.calvenor.krunner.business.presenter.IChargingPileInfoPresenter;
import com.calvenor.krunner.business.presenter.IChargingPileListPresenter;
import com.calvenor.krunner.business.presenter.IChargingPilePresenter;
import com.calvenor.krunner.business.presenter.IChargingPresenter;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IContentPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.IFeedbackPresenter;
import com.calvenor.krunner.business.presenter.IMapPresenter;
import com.calvenor.krunner.business.presenter.IPayPresenter;
import com.calvenor.krunner.business.presenter.IReturnCarPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * @描述 委托处理者执行相关业务
 */

public class Model implements IModel {

    /**
     * Log tag used by the later handlers in place of their action name; it only labels log output
     * and plays no part in the requests.
     */
    private static final String TAG = "publicModel";

    /**
     * Asks for terminal data with the "queryByAC" action on the charging pile endpoint; code 0
     * delivers the whole reply as a TerminalBean, code -1 delivers it as a MessageBean, and any
     * other code leaves the presenter without a callback.
     */
    @Override
    public void onChargingPile(Map<String, String> params, final IChargingPresenter
            presenter) {

        // The action name passed here is what tells the server which operation to run; several
        // methods post to the same "/kr-is/app/chargingpileapp" path and differ only in this name.
        String str = CommonUtils.requestParams("queryByAC", params);

        // postString sends the body as one string; the tag set below is the same literal in every
        // tagged request of this class.
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(str)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    // Empty on purpose or not, a failed transport here means the presenter gets no
                    // callback at all for this request.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("queryByAC", response);
                        // This first parse reads only the status code; the raw response string is
                        // kept and parsed again below into the type that fits the branch taken.
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);

                        // Only codes 0 and -1 are handled, so a reply with code 1, for example, is
                        // logged and then dropped.
                        if (status.getCode() == 0) {
                            TerminalBean terminal = new Gson().fromJson(response, TerminalBean
                                    .class);
                            presenter.onChargingInfoSuccess(terminal);
                        } else if (status.getCode() == -1) {
                            MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onChargingInfoError(bean);
                        }
                    }
                });
    }

    /**
     * Requests the pile groups of one station with the "queryGroupByStationId" action and delivers
     * a ChargeStationBean on code 0; there is no error branch.
     */
    @Override
    public void onChargingStation(Map<String, String> params, final IChargingPilePresenter
            presenter) {

        // Same endpoint as onChargingPile; only the action name differs.
        String requestParams = CommonUtils.requestParams("queryGroupByStationId", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("queryGroupByStationId", response);
                        // Parsed for its code only; the station bean is built from the same string
                        // afterwards.
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);

                        if (status.getCode() == 0) {
                            ChargeStationBean stationBean = new Gson().fromJson(response,
                                    ChargeStationBean.class);
                            presenter.onChargingStationSuccess(stationBean);
                        }
                    }
                });
    }

    /**
     * Lists parking stations with the "listStation" action on the station endpoint and reports
     * through the same presenter type as onChargingStation, using onParkingStationSuccess.
     */
    @Override
    public void onParkingStation(Map<String, String> params, final IChargingPilePresenter
            presenter) {
        String requestParams = CommonUtils.requestParams("listStation", params);
        L.i(API.HOST_SERVER + "/kr-is/app/car");
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/station")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("listStation", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);

                        // Non-zero codes end the request silently.
                        if (status.getCode() == 0) {
                            StationListBean stationListBean = new Gson().fromJson(response,
                                    StationListBean.class);
                            presenter.onParkingStationSuccess(stationListBean);
                        }
                    }
                });
    }

    /**
     * Lists the piles of a station with "queryByStationId"; the reply is read as TerminalBean, the
     * same type onChargingPile uses, but goes to the list presenter.
     */
    @Override
    public void onChargingPileList(Map<String, String> params, final IChargingPileListPresenter
            presenter) {
        String requestParams = CommonUtils.requestParams("queryByStationId", params);
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("queryByStationId", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        // Only code 0 yields a callback.
                        if (status.getCode() == 0) {
                            TerminalBean terminal = new Gson().fromJson(response, TerminalBean
                                    .class);
                            presenter.onChargingPileListSuccess(terminal);
                        }
                    }
                });
    }

    /**
     * Starts a charging session with the "requestStart" action; code 0 yields a ChargeBean, code
     * -1 a MessageBean for the error callback.
     */
    @Override
    public void onCharging(Map<String, String> params, final IChargingPileInfoPresenter presenter) {

        String requestParams = CommonUtils.requestParams("requestStart", params);
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("requestStart", response);
                        // The code decides whether the same reply is read as ChargeBean or as
                        // MessageBean.
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            ChargeBean chargeBean = new Gson().fromJson(response, ChargeBean.class);
                            presenter.onChargingSuccess(chargeBean);

                        } else if (status.getCode() == -1) {
                            MessageBean bean = new Gson().fromJson(response,
                                    MessageBean.class);
                            presenter.onChargingError(bean);
                        }
                    }
                });

    }

    /**
     * Stops a charging session with "requestStop"; success carries no data, so the reply body is
     * read only for its code unless it is an error.
     */
    @Override
    public void onStopCharging(Map<String, String> params, final IChargingInfoPresenter presenter) {

        String requestParams = CommonUtils.requestParams("requestStop", params);
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("requestStop", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            // Nothing beyond the status code is parsed on success.
                            presenter.onStopChargingSuccess();
                        } else if (status.getCode() == -1) {
                            // On code -1 the whole MessageBean goes to the presenter, unlike
                            // onChargingInfo which extracts only the text.
                            MessageBean message = new Gson().fromJson(response, MessageBean
                                    .class);
                            presenter.onStopChargingError(message);
                        }
                    }
                });

    }

    /**
     * Polls the running session with the "polling" action; code 0 yields a ChargingInfoBean, code
     * -1 only the message text.
     */
    @Override
    public void onChargingInfo(Map<String, String> params, final IChargingInfoPresenter presenter) {

        String requestParams = CommonUtils.requestParams("polling", params);
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("polling", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            ChargingInfoBean chargingInfo = new Gson().fromJson(response,
                                    ChargingInfoBean.class);
                            presenter.onChargingInfoSuccess(chargingInfo);

                        } else if (status.getCode() == -1) {
                            MessageBean bean = new Gson().fromJson(response,
                                    MessageBean.class);
                            // Walks content, then data, then message of the MessageBean, so a -1
                            // reply is expected to carry all three nested levels; the presenter
                            // receives just the string.
                            presenter.onChargingInfoError(bean
                                    .getContent().getData().getMessage());
                        }
                    }
                });

    }

    /**
     * Fetches an hourly rental order with "queryHourlyOrder" and delivers an OrderBean on code 0.
     */
    @Override
    public void onOrderInfo(Map<String, String> params, final IReturnCarPresenter presenter) {

        String str = CommonUtils.requestParams("queryHourlyOrder", params);
        OkHttpUtils.
                postString()
                .url(API.HOST_SERVER + "/kr-is/app/hourlyRentOrder")
                .content(str)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("queryHourlyOrder", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            OrderBean order = new Gson().fromJson(response, OrderBean.class);
                            presenter.onOrderInfoSuccess(order);
                        }
                    }
                });
    }

    /**
     * Generic return-car call: the caller chooses both the path and the action, while the reply
     * handling is fixed, ConsumeBean on code 0 and MessageBean on code -1.
     */
    @Override
    public void onReturnCar(String url, String method, Map<String, String> params , final
    IReturnCarPresenter presenter) {

        // Here the action name comes from the caller instead of a literal, so one method serves
        // whichever return action the caller passes.
        String request = CommonUtils.requestParams(method, params);
        // Logs the full request body before it is sent, unlike most methods, which log only the
        // reply.
        L.i(request);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + url)
                .content(request)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("result", response);
                        ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                        // Code 0 is the success case; the same string is then read as ConsumeBean.
                        if (errorBean.getCode() == 0) {
                            // 数据返回成功

                            ConsumeBean consume = new Gson().fromJson(response,
                                    ConsumeBean.class);
                            presenter.onReturnCarSuccess(consume);

                        } else if (errorBean.getCode() == -1) {
                            MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                            // 数据返回失败
                            presenter.onReturnCarError(bean);
                        }
                    }

                });

    }


    /**
     * Pays an order with the fixed "orderPay" action on a caller-chosen path; only code 0 leads to
     * a callback.
     */
    @Override
    public void onPayOrder(String url, Map<String, String> params, final IPayPresenter
            presenter) {

        String str = CommonUtils.requestParams("orderPay", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + url)
                .content(str)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("orderPay", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            // The success reply is read as MessageBean, not a dedicated payment
                            // bean, and handed on whole.
                            MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                            presenter.onPaySuccess(bean);
                        }
                    }

                });
    }

    /**
     * Loads the consumption summary shown when a car is returned, using "backCarConsumerMessage"
     * on the daily rental endpoint; the result has the same ConsumeBean type that onReturnCar
     * delivers.
     */
    @Override
    public void loadConsumeInfo(Map<String, String> params, final IReturnCarPresenter
            presenter) {
        String requestParams = CommonUtils.requestParams("backCarConsumerMessage", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/dailyRentOrder")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("backCarConsumerMessage", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        // Non-zero codes are dropped.
                        if (status.getCode() == 0) {
                            ConsumeBean bean = new Gson().fromJson(response, ConsumeBean
                                    .class);
                            presenter.loadConsumeInfoSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Reads an order summary with "queryOrderInfo" and delivers an OrderSummary on code 0.
     */
    @Override
    public void onOrderSummary(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("queryOrderInfo", params);
        // This request is built without the .tag call the others use, so it does not share their
        // tag.
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/memberOrder")
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("queryOrderInfo", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            OrderSummary bean = new Gson().fromJson(response, OrderSummary
                                    .class);
                            presenter.onOrderSummarySuccess(bean);
                        }
                    }
                });
    }

    /**
     * Loads article content from the member endpoint; the caller names the action, and the reply
     * is always read as ArticleContent.
     */
    @Override
    public void onLoadContent(Map<String, String> params, String method, final IContentPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams(method, params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/member")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged under the class tag because the action name varies by caller.
                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            ArticleContent bean = new Gson().fromJson(response, ArticleContent
                                    .class);
                            presenter.onLoadContentSuccess(bean);
                        }
                    }
                });

    }

    /**
     * Makes the car sound or flash for finding it: sends the "controlCar" action with a "method"
     * entry of "seekcar" and reports any failure through onControlError.
     */
    @Override
    public void onSeekCarCar(Map<String, String> params, final IControlCarPresenter
            presenter) {

        // Writes into the caller's map, so the map must accept put, since Map.put is an optional
        // operation and an unmodifiable map throws; any "method" value already there is replaced
        // and stays in the map after the call.
        params.put("method", "seekcar");

        // The outer action is always "controlCar"; the concrete command travels inside the
        // parameters.
        String requestParams = CommonUtils.requestParams("controlCar", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/car")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike the earlier methods, a transport failure reaches the presenter;
                        // the text comes from the exception and may be null.
                        presenter.onControlError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        L.i("controlCar", response);
                        // Every non-zero code is treated as failure here, not only -1.
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            presenter.onSeekCarCarSuccess();
                        } else {
                            // The error text comes from the ErrorBean already parsed, so no second
                            // parse is needed on failure.
                            presenter.onControlError(status.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Closes the car doors; same flow as onSeekCarCar with a "method" value of "closedoor".
     */
    @Override
    public void onCloseDoor(Map<String, String> params, final IControlCarPresenter presenter) {

        // Mutates the caller's map the same way, setting or replacing the "method" entry.
        params.put("method", "closedoor");
        String requestParams = CommonUtils.requestParams("controlCar", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/car")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onControlError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i("controlCar", response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            presenter.onCloseDoorSuccess();
                        } else {
                            presenter.onControlError(status.getErrmsg());
                        }
                    }

                });
    }

    /**
     * Opens the doors, but differs from the other two control calls: it posts to the member order
     * endpoint with its own "openDoor" action and adds no "method" entry.
     */
    @Override
    public void onOpenDoor(Map<String, String> params, final IControlCarPresenter presenter) {

        String requestParams = CommonUtils.requestParams("openDoor", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/memberOrder")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onControlError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i("openDoor", response);
                        // Any non-zero code becomes onControlError with the server's errmsg.
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            presenter.onOpenSuccess();
                        } else {
                            presenter.onControlError(status.getErrmsg());
                        }
                    }

                });
    }

    /**
     * Requests a WeChat payment order with "wechatUnifiedorder"; a transport failure or a
     * successful reply with no content both lead to onGetPayReqError.
     */
    @Override
    public void onGetPayReq(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("wechatUnifiedorder", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/wechatPay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onGetPayReqError();
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            WechatPay pay = new Gson().fromJson(response, WechatPay
                                    .class);
                            // A code 0 reply is still treated as a failure when it has no content,
                            // since the presenter needs that content to continue.
                            if (pay.getContent() != null) {
                                presenter.onGetPayReqSuccess(pay);
                            } else {
                                presenter.onGetPayReqError();
                            }
                        }
                    }

                });
    }

    /**
     * Places a WeChat order payment with "wechatOrderPay"; the handling matches onGetPayReq and
     * reports through the same onGetPayReqSuccess and onGetPayReqError callbacks.
     */
    @Override
    public void onWechatPay(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("wechatOrderPay", params);

        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/wechatPay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onGetPayReqError();
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        // Non-zero codes give no callback, while transport errors do.
                        if (status.getCode() == 0) {
                            WechatPay pay = new Gson().fromJson(response, WechatPay
                                    .class);
                            if (pay.getContent() != null) {
                                presenter.onGetPayReqSuccess(pay);
                            } else {
                                presenter.onGetPayReqError();
                            }
                        }
                    }

                });
    }

    /**
     * Reads a charging order's state with "queryByOrderId"; the reply is read as ChargingInfoBean,
     * the same type the polling call uses, and goes to onChargingStatusData.
     */
    @Override
    public void onChargingStatus(Map<String, String> params, final IChargingStatusPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("queryByOrderId", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/chargingpileapp")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            ChargingInfoBean bean = new Gson().fromJson(response,
                                    ChargingInfoBean.class);
                            presenter.onChargingStatusData(bean);

                        }
                    }

                });
    }

    /**
     * Asks the member endpoint for the identity audit result with "queryAuthResult" and passes an
     * AuditStatus on code 0.
     */
    @Override
    public void onAuditStatus(Map<String, String> params, final IAuditStatusPresenter presenter) {

        String str = CommonUtils.requestParams("queryAuthResult", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/member")
                .content(str)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            AuditStatus auditStatus = new Gson().fromJson(response, AuditStatus
                                    .class);
                            presenter.onAuditStatusData(auditStatus);
                        }
                    }
                });
    }

    /**
     * Posts an order comment with "addOrderComment", with or without attached files; both paths
     * report only success.
     */
    @Override
    public void onFeedback(Map<String, String> params, Map<String, File> files, final
    IFeedbackPresenter presenter) {

        // The same request body is used by both branches below: as the raw content when there are
        // no files, and as the "req" form field otherwise.
        String requestParams = CommonUtils.requestParams("addOrderComment", params);

        // files must not be null because size() is called on it; an empty map picks the plain
        // string post, while one file or more switches to a multipart upload.
        if (files.size() == 0) {
            // This branch also posts without a tag.
            OkHttpUtils
                    .postString()
                    .url(API.HOST_SERVER + "/kr-is/app/memberOrder")
                    .content(requestParams)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                            L.i(TAG, response);
                            ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                            if (status.getCode() == 0) {
                                presenter.OnFeedBackSuccess();
                            }
                        }
                    });
        } else {
            // Multipart form post: the encoded request goes under the field name "req" and every
            // file in the map is added under "files".
            OkHttpUtils.post()
                    .url(API.HOST_SERVER + "/kr-is/app/memberOrder")
                    .addParams("req", requestParams)
                    .addFiles("files", files)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                            L.i("result", response);
                            ErrorBean error = new Gson().fromJson(response, ErrorBean.class);

                            // Only code 0 triggers the callback; other codes and transport errors
                            // are not reported.
                            if (error.getCode() == 0) {
                                presenter.OnFeedBackSuccess();
                            }
                        }

                    });
        }
    }

    /**
     * Fetches the logged route of a car with the "queryCarTboxLog" action on the member order
     * endpoint and delivers it as a PathBean.
     */
    @Override
    public void onPostRoutePath(Map<String, String> params, final IMapPresenter presenter) {

        String requestParams = CommonUtils.requestParams("queryCarTboxLog", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/memberOrder")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            PathBean bean = new Gson().fromJson(response, PathBean.class);
                            presenter.onRoutePathData(bean);
                        }
                    }
                });

    }

    /**
     * Starts a balance payment with "balanceUnifiedorder"; transport failures go to
     * onBalancePayError with the exception text.
     */
    @Override
    public void onGetBalancePayInfo(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("balanceUnifiedorder", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/balancePay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onBalancePayError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            BalancePay pay = new Gson().fromJson(response, BalancePay
                                    .class);
                            // A code 0 reply without content yields no callback at all, unlike the
                            // WeChat calls, which report an error in that case.
                            if (pay.getContent() != null) {
                                presenter.onBalanceInfo(pay);
                            }
                        }
                    }
                });
    }

    /**
     * Completes a balance payment with "callBalanceBack"; code 0 gives onBalancePayResult with no
     * data, and code -1 gives the nested message text.
     */
    @Override
    public void onBalancePay(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("callBalanceBack", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/balancePay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onBalancePayError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            presenter.onBalancePayResult();
                        } else if (status.getCode() == -1) {
                            MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                            // Reads content, then data, then message, so the -1 reply must include
                            // these nested objects; both failure kinds reach the presenter through
                            // the same string callback.
                            presenter.onBalancePayError(bean.getContent().getData().getMessage());
                        }
                    }
                });
    }

    /**
     * Requests Alipay order data with "alipayUnifiedorder"; transport failures reuse
     * onGetPayReqError, the same callback as the WeChat path.
     */
    @Override
    public void onGetAlipayInfo(Map<String, String> params, final IPayPresenter
            presenter) {

        String requestParams = CommonUtils.requestParams("alipayUnifiedorder", params);
        OkHttpUtils
                .postString()
                .url(API.HOST_SERVER + "/kr-is/app/alipay")
                .content(requestParams)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        presenter.onGetPayReqError();
                    }

                    @Override
                    public void onResponse(String response) {

                        L.i(TAG, response);
                        ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                        if (status.getCode() == 0) {
                            AliPayInfo info = new Gson().
                                    fromJson(response, AliPayInfo.class);
                            // Only the nested AliPay part of the content is passed on; unlike the
                            // WeChat handler there is no check that content is present.
                            presenter.onAliPayInfoData(info.getContent().getAliPay());
                        }
                    }
                });
    }
}
