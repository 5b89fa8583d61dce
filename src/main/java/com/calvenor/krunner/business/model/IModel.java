/*
 * Declares the data-layer requests for routes, charging piles and stations, feedback with files,
 * car return and door control, payments, content and audit status. Every method returns void and
 * takes a presenter, so any outcome must reach the caller through that presenter rather than a
 * return value. Most take only a string-to-string parameter map; a few also take a servlet path, a
 * method name or a file map.
 */
package com.calvenor.krunner.business.model;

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

import java.io.File;
import java.util.Map;

public interface IModel {
    void onPostRoutePath(Map<String, String> stringMap, IMapPresenter presenter);

    /**
     * Pairs with IChargingPileInfoPresenter, while onChargingPile below pairs with
     * IChargingPresenter; keep each pairing as declared when implementing or calling.
     */
    void onCharging(Map<String, String> params, IChargingPileInfoPresenter presenter);

    void onChargingPile(Map<String, String> params, IChargingPresenter presenter);

    /**
     * Text fields travel in paramsMap and attachments in fileMap, each keyed by a string name.
     */
    void onFeedback(Map<String, String> paramsMap, Map<String, File> fileMap, IFeedbackPresenter presenter);

    /**
     * Both station lookups report to the same IChargingPilePresenter type, so one presenter can
     * receive parking and charging station results.
     */
    void onParkingStation(Map<String, String> params, IChargingPilePresenter presenter);
    void onChargingStation(Map<String, String> params, IChargingPilePresenter presenter);

    /**
     * Shares IReturnCarPresenter with onReturnCar and onOrderInfo.
     */
    void loadConsumeInfo(Map<String, String> params, IReturnCarPresenter presenter);
    void onWechatPay(Map<String, String> params, IPayPresenter presenter);
    /**
     * Door opening, closing and onSeekCarCar all report to IControlCarPresenter.
     */
    void onOpenDoor(Map<String, String> params, IControlCarPresenter presenter);
    void onCloseDoor(Map<String, String> params, IControlCarPresenter presenter);
    /**
     * The servlet path and the method name are passed apart from the parameter map.
     */
    void onReturnCar(String url, String method, Map<String, String> params, IReturnCarPresenter presenter);

    /**
     * Loading charging info and stopping charging share IChargingInfoPresenter.
     */
    void onChargingInfo(Map<String, String> params, IChargingInfoPresenter presenter);
    void onStopCharging(Map<String, String> params, IChargingInfoPresenter presenter);

    void onChargingStatus(Map<String, String> params, IChargingStatusPresenter presenter);

    void onChargingPileList(Map<String, String> params, IChargingPileListPresenter presenter);
    /**
     * The servlet path is passed apart from the parameter map, as in onReturnCar.
     */
    void onPayOrder(String url,Map<String, String> params, IPayPresenter presenter);

    /**
     * Unlike the other calls, the method name comes in as its own string, and the map holds only
     * the request parameters.
     */
    void onLoadContent(Map<String, String> params, String method, IContentPresenter presenter);
    void onAuditStatus(Map<String, String> params, IAuditStatusPresenter presenter);

    /**
     * Seven payment-related calls, including onWechatPay and onPayOrder, share IPayPresenter.
     */
    void onOrderSummary(Map<String, String> params, IPayPresenter presenter);
    void onGetAlipayInfo(Map<String,String> params,IPayPresenter presenter);
    void onGetPayReq(Map<String,String> params,IPayPresenter presenter);
    void onSeekCarCar(Map<String, String> params, IControlCarPresenter presenter);
    void onGetBalancePayInfo(Map<String, String> params, IPayPresenter presenter);
    void onBalancePay(Map<String, String> params, IPayPresenter presenter);
    void onOrderInfo(Map<String, String> params, IReturnCarPresenter presenter);
}
