/*
 * Declares the View, Model and Presenter roles for editing a reservation: placing the order,
 * reading system settings, reading car type prices and reading the server clock. The Presenter,
 * bound to both through BasePresenter, turns each request into a Model call and reports the reply
 * through the matching View method.
 */
package com.calvenor.krunner.business.reserve.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.CarTypePrice;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

/**
 * @describe 预约编辑对应层协议
 */
public interface OrderReserveEditContracts {

    /**
     * 当前业务 View 层接口
     */
    interface View extends BaseView {
        void initSysSetting(SettingDb settingDb);

        void initCarPrices(List<CarTypePrice> carTypePrices);

        void initServerTime(String time);

        /**
         * Receives the created order together with the extra message data delivered alongside it.
         */
        void addSuccess(SimpleOrder.Order orderData, MsgExData msgData);
    }

    /**
     * 当前业务 Model 层接口
     */
    interface Model extends BaseModel {
        void addOrder(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback);

        void loadSysSetting(String serverId, Class<?> cls, OKHttpCallback callback);

        void queryCarTypePrice(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback);

        /**
         * Unlike the other calls, takes no parameters and no reply class; the implementation fixes
         * both.
         */
        void getServerTime(OKHttpCallback callback);
    }

    /**
     * 当前业务 Presenter 层接口
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addOrder(JSONObject jsonObject);

        public abstract void loadSysSetting(String serverId);

        /**
         * Takes plain ids; the presenter builds the JSON body from them.
         */
        public abstract void queryCarPriceByServerId(String serverId, String stationId);

        public abstract void getServerTime();
    }

}
