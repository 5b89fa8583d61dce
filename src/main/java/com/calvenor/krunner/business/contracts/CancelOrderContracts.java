/*
 * Declares the view, model and presenter roles for cancelling an order, covering three requests:
 * the cancel message, the order fee and the cancel itself. Each presenter method takes only a
 * JSONObject, while the matching model method also takes a response Class and an OKHttpCallback.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.OrderFeeBean;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface CancelOrderContracts {
    interface View extends BaseView {
        /**
         * Both this and initOrderFee take the same OrderFeeBean.OrderFee type, so the
         * cancel-message and fee results share one bean shape.
         */
        void initCancelMessage(OrderFeeBean.OrderFee orderFee);
        void initOrderFee(OrderFeeBean.OrderFee orderFee);
        /**
         * Receives only the order status from the cancel reply, not the whole response body.
         */
        void initCancelOrder(int orderStatus);
    }

    interface Model extends BaseModel {
        void queryCancelMessage(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback);
        void queryOrderFee(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback);
        void requestCancelOrder(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void queryCancelMessage(JSONObject jsonObject);
        public abstract void queryOrderFee(JSONObject jsonObject);
        public abstract void requestCancelOrder(JSONObject jsonObject);
    }
}
