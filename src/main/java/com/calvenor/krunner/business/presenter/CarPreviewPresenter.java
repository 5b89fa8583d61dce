/*
 * Drives the car-preview screen. It loads a car's details with its price, places an hourly order
 * and loads the premium list, each through the model. Replies are cast to bean types and passed to
 * the view. The car load and order placement use the two-argument onSuccess, which carries a
 * second exData object alongside the main data.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.CarInfo;
import com.calvenor.krunner.business.beans.CarPrice;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.Premium;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.business.contracts.CarPreviewContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class CarPreviewPresenter extends CarPreviewContracts.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void loadCarInfo(HttpParams params) {
        // The second onSuccess argument carries the price, so the view gets the car and its price
        // in one call.
        mModel.loadCarInfo(params, AllEntity.CarEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                CarInfo carInfo = (CarInfo) data;
                // exData is cast to CarPrice; if it holds another type, this line throws
                // ClassCastException.
                CarPrice carPrice = (CarPrice) exData;
                if (mView!=null){
                mView.onCarInfoResult(carInfo, carPrice);}
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                mView.onError(errorMsg);
            }

            // The onBefore and onAfter overrides here only call super, so the view gets no loading
            // callbacks for the car load.
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }


    @Override
    public void addOrder(JSONObject object) {
        mModel.addOrder(object, AllEntity.PlaceOrderEntity.class, new OKHttpCallback() {
            // None of these four overrides calls super, unlike the other callbacks in this class,
            // so base-class behaviour in OKHttpCallback does not run for order placement.
            @Override
            public void onSuccess(Object element, Object exData) {
                SimpleOrder order = (SimpleOrder) element;
                MsgExData msgExData = (MsgExData) exData;
                if (mView!=null){
                // The view receives the order unwrapped from SimpleOrder together with the message
                // extra data.
                mView.onAddOrderResult(order.getOrder(), msgExData);}
            }

            @Override
            public void onError(String errorMsg) {
                mView.onError(errorMsg);
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });

    }

    @Override
    public void loadPremium(JSONObject object) {
        // Only onSuccess is overridden, so errors and the before/after events fall to
        // OKHttpCallback's own handling and never reach the view.
        mModel.loadPremium(object, AllEntity.PremiumEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // This is an unchecked cast: a list with other element types only fails later,
                // when an element is read.
                List<Premium> premiums = (List<Premium>) data;
                mView.initPremiumList(premiums);

            }
        });
    }

}
