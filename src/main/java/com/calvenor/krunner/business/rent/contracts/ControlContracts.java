/*
 * Declares the model, view and presenter roles for the vehicle-control screen. The presenter takes
 * request data, calls a Model method with an OKHttpCallback, and reports results through the View.
 * BasePresenter binds the Model and View types.
 */
package com.calvenor.krunner.business.rent.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface ControlContracts {
    interface Model extends BaseModel {
        void loadOrderInfo(JSONObject param, Class<?> entityClass, OKHttpCallback callback);//加载指定id的订单信息

        /**
         * No entity class is passed, and initUpdateControlResult takes no arguments, so only
         * success is reported.
         */
        void updateControlHistory(JSONObject param, OKHttpCallback callback);

        void isNeedFaceDiscern(HttpParams param,Class<?> entity,OKHttpCallback callback);
    }

    interface View extends BaseView {
        void initOrderInfo(OrderDb order);

        void initUpdateControlResult();

        void initResultOfNeedFaceDiscern(Boolean response);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadOrderInfo(JSONObject param);

        public abstract void updateControlHistory(JSONObject param);

        /**
         * The presenter gets just the order id, but the model takes HttpParams, so an
         * implementation must build the params from the id.
         */
        public abstract void isNeedFaceDiscern(String orderId);
    }
}
