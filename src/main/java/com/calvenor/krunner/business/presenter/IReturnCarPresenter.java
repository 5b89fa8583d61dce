package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ConsumeBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;

import java.util.Map;

/**
 * 还车
 * <p/>
 */

public interface IReturnCarPresenter {

    /**
     * Loads order details; the result comes back through onOrderInfoSuccess.
     */
    void onOrderInfo(Map<String, String> params);

    void onOrderInfoSuccess(OrderBean orderBean);

    /**
     * The caller supplies the URL, the method name and parameters; the result arrives through
     * onReturnCarSuccess or onReturnCarError.
     */
    void onReturnCar(String url, String method, Map<String, String> params);

    void onReturnCarSuccess(ConsumeBean consumeInfoBean);

    void onReturnCarError(MessageBean messageBean);

    void loadConsumeInfo(Map<String, String> params);

    void loadConsumeInfoSuccess(ConsumeBean consumeInfoBean);
}
