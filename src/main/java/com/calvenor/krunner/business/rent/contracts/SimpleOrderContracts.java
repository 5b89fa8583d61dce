/*
 * Declares a smaller order contract: loading an order, updating it through a caller-chosen
 * endpoint, and sending feedback. The presenter passes request data to the Model with an
 * OKHttpCallback and reports results through the View.
 */
package com.calvenor.krunner.business.rent.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface SimpleOrderContracts {
    interface Model extends BaseModel {
        void loadOrderInfo(JSONObject param, Class<?> entityClass, OKHttpCallback callback);//加载指定id的订单信息

        void updateOrder(JSONObject param, String url, Class<?> entityClass, OKHttpCallback callback);
        /**
         * No entity class is passed, and initAddFeedbackResult takes no arguments, so only success
         * is signalled.
         */
        void addFeedback(JSONObject param,OKHttpCallback callback);
    }

    interface View extends BaseView {
        void initAddFeedbackResult();

        void initOrderInfo(OrderDb order);

        void updateOrder(OrderDb order);


    }

    /**
     * The names are qualified here, but they are the same Model and View nested in this interface.
     */
    abstract class Presenter extends BasePresenter<SimpleOrderContracts.Model, SimpleOrderContracts.View> {
        public abstract void loadOrderInfo(JSONObject param);

        public abstract void updateOrder(JSONObject param, String url);

        public abstract void addFeedback(JSONObject params);
    }
}
