/*
 * Lists the network requests of the reservation flow. Each takes the presenter that should receive
 * its result instead of returning one, so every method returns void. The two onOrderInfo overloads
 * differ only in the presenter type they report to.
 */
package com.calvenor.krunner.business.reserve.model;

import com.calvenor.krunner.business.reserve.presenter.ICarFindDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarRentDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarTypePresenter;
import com.calvenor.krunner.business.reserve.presenter.IRenewalPresenter;
import com.calvenor.krunner.business.reserve.presenter.IReserveCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.ISelectSitesPresenter;

import java.util.Map;

public interface IModel {

    void onPostOrder(Map<String, String> params, IReserveCarPresenter presenter);

    /**
     * Only this method takes the server address as an argument, and neither it nor onPostCarType
     * takes request parameters.
     */
    void onPostAllSites(String hostServer, ISelectSitesPresenter iSelectSitesPresenter);

    void onPostCarType(ICarTypePresenter presenter);

    void onPostStation(Map<String, String> params,ICarFindDailyPresenter presenter);

    void onOrderInfo(Map<String, String> params,ICarFindDailyPresenter presenter);

    void onOrderInfo(Map<String, String> params,ICarRentDailyPresenter presenter);

    void onReturnCar(Map<String, String> params,ICarRentDailyPresenter presenter);

    void onRenewalStatus(Map<String, String> params, ICarRentDailyPresenter presenter);

    /**
     * The four payment methods all report to IRenewalPresenter.
     */
    void onWechatPay(Map<String, String> params, IRenewalPresenter presenter);

    void onAliPay(Map<String, String> params, IRenewalPresenter presenter);

    void onGetBalancePayInfo(Map<String, String> params, IRenewalPresenter presenter);

    void onBalancePay(Map<String, String> params, IRenewalPresenter presenter);
}
