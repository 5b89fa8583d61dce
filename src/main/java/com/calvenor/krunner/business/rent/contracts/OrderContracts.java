/*
 * Declares the model, view and presenter roles for an order screen. These cover loading and
 * updating the order, control history, charging status, the car return, renewal status, long-rent
 * return and server time. Each presenter method drops the entity class and callback that its Model
 * counterpart takes, so implementations must supply them. They then report the results through the
 * View.
 */
package com.calvenor.krunner.business.rent.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface OrderContracts {
    interface Model extends BaseModel {
        void loadOrderInfo(JSONObject param, Class<?> entityClass, OKHttpCallback callback);//加载指定id的订单信息

        void updateControlHistory(JSONObject param, OKHttpCallback callback);

        /**
         * url is the endpoint the params are posted to, such as "rent/order/queryHourlyOrder", so
         * one method serves every endpoint that returns an order.
         */
        void updateOrder(JSONObject param, String url, Class<?> entityClass, OKHttpCallback callback);

        void queryChargingStatus(JSONObject params, Class<?> entityClass, OKHttpCallback callback);

        /**
         * Unlike updateOrder, there is no url parameter, so the endpoint is fixed by the model.
         */
        void postReturnCar(JSONObject params, Class<?> entityClass, OKHttpCallback callback);

        void queryRenewalStatus(JSONObject params, Class<?> entityClass, OKHttpCallback callback);

        void longRentReturnCar(JSONObject params, Class<?> entityClass, OKHttpCallback callback);

        /**
         * No params or entity class are passed, and the result reaches initServerTime as a String.
         */
        void getServerTime(OKHttpCallback callback);
    }

    interface View extends BaseView {

        void initOrderInfo(OrderDb order);

        void initUpdateControlResult();//更新订单控车记录

        void updateOrder(OrderDb order);

        /**
         * The two initChargingStatus overloads let a success with a Charge, and a success with no
         * body, each reach the view.
         */
        void initChargingStatus(Charge charge);

        void initChargingStatus();

        void initReturnStation(Station station);

        void initServerTime(String times);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadOrderInfo(JSONObject param);

        public abstract void updateControlHistory(JSONObject param);

        public abstract void updateOrder(JSONObject param, String url);

        public abstract void queryChargingStatus(JSONObject params);

        public abstract void postReturnCar(JSONObject params);

        public abstract void queryRenewalStatus(JSONObject params);

        public abstract void longRentReturnCar(JSONObject params);

        public abstract void getServerTime();
    }
}
