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

/**
 * Each method starts a request and gives its result to the presenter passed in, not as a return
 * value, so callers get the outcome only through that presenter.
 */
public interface IModel {
    void onPostRoutePath(Map<String, String> stringMap, IMapPresenter presenter);

    void onCharging(Map<String, String> url, IChargingPileInfoPresenter presenter);

    void onChargingPile(Map<String, String> url, IChargingPresenter presenter);

    /**
     * Files go in their own map, apart from the text fields, so a feedback request can carry
     * attachments next to its plain parameters.
     */
    void onFeedback(Map<String, String> paramsMap, Map<String, File> fileMap, IFeedbackPresenter presenter);

    /**
     * This and onChargingStation report to the same presenter type, so that presenter has to
     * handle results from both calls.
     */
    void onParkingStation(Map<String, String> url, IChargingPilePresenter presenter);
    void onChargingStation(Map<String, String> url, IChargingPilePresenter presenter);

    void loadConsumeInfo(Map<String, String> url, IReturnCarPresenter presenter);
    void onWechatPay(Map<String, String> url, IPayPresenter presenter);
    void onOpenDoor(Map<String, String> url, IControlCarPresenter presenter);
    void onCloseDoor(Map<String, String> url, IControlCarPresenter presenter);
    /**
     * The equipment and station ids are passed apart from the parameter map, so they should not
     * also be needed inside it.
     */
    void onReturnCar(String equipmentId, String stationId, Map<String, String> url, IReturnCarPresenter presenter);

    void onChargingInfo(Map<String, String> url, IChargingInfoPresenter presenter);
    void onStopCharging(Map<String, String> url, IChargingInfoPresenter presenter);

    void onChargingStatus(Map<String, String> url, IChargingStatusPresenter presenter);

    void onChargingPileList(Map<String, String> url, IChargingPileListPresenter presenter);
    /**
     * The equipment id is passed apart from the parameter map, as in onReturnCar.
     */
    void onPayOrder(String equipmentId,Map<String, String> url, IPayPresenter presenter);

    /**
     * Unlike the other calls, the target address comes in as its own string, and the map holds
     * only the request parameters.
     */
    void onLoadContent(Map<String, String> params, String url, IContentPresenter presenter);
    void onAuditStatus(Map<String, String> url, IAuditStatusPresenter presenter);

    void onOrderSummary(Map<String, String> params, IPayPresenter presenter);
    void onGetAlipayInfo(Map<String,String> url,IPayPresenter presenter);
    void onGetPayReq(Map<String,String> url,IPayPresenter presenter);
    void onSeekCarCar(Map<String, String> url, IControlCarPresenter presenter);
    void onGetBalancePayInfo(Map<String, String> url, IPayPresenter presenter);
    void onBalancePay(Map<String, String> url, IPayPresenter presenter);
    void onOrderInfo(Map<String, String> url, IReturnCarPresenter presenter);
}
