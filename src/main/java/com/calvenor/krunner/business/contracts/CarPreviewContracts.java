/*
 * Declares the view, model and presenter roles for previewing a car before ordering: loading its
 * info, loading premium options and adding an order. Presenter methods take only the request data,
 * and the matching model methods also take a response Class and an OKHttpCallback. Car info is
 * requested with OkGo HttpParams, while the premium and order requests use fastjson JSONObject
 * bodies.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.CarInfo;
import com.calvenor.krunner.business.beans.CarPrice;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.Premium;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface CarPreviewContracts {
    interface View extends BaseView {
        /**
         * Car details and price arrive together in one callback rather than through two separate
         * view methods.
         */
        void onCarInfoResult(CarInfo carInfo, CarPrice carPrice);
        void initPremiumList(List<Premium> premiumList);
        /**
         * Pairs the new order's summary with a MsgExData object in a single callback.
         */
        void onAddOrderResult(SimpleOrder.Order orderInfo, MsgExData msgExData);
    }

    interface Model extends BaseModel {
        void loadCarInfo(HttpParams params, Class<?> clazz, OKHttpCallback callback);
        void loadPremium(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback);
        void addOrder(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model,View> {
        public abstract void loadCarInfo(HttpParams params);
        public abstract void loadPremium(JSONObject jsonObject);
        public abstract void addOrder(JSONObject jsonObject);
    }
}
