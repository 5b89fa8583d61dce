/*
 * Presents nearby stations and each station's cars. Each method sends a request to the model with
 * an entity class that tells it how to parse the reply, then relays the loading start, the result
 * list or the error, and the loading end to the view if one is attached. Unlike the other
 * presenters in this package, the callbacks here do not call the superclass hooks, so only the
 * view reacts.
 */
package com.calvenor.krunner.business.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.home.contracts.CarListContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class CarListPresenter extends CarListContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void loadStation(JSONObject params) {
        // The params object is passed through unchanged. The reply is parsed with
        // StationListEntity and arrives in onSuccess as a List<Station>.
        mModel.loadStationByDistance(params, AllEntity.StationListEntity.class, new OKHttpCallback() {
            @Override
            public void onAfter() {
                if (mView != null) {
                    mView.onAfter();
                }
            }

            @Override
            public void onBefore() {
                if (mView != null) {
                    mView.onBefore(true);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<Station> stationList = (List<Station>) data;
                if (mView != null) {
                    mView.initStationData(stationList);
                }
            }
        });
    }

    @Override
    public void loadCarList(String station) {
        // Wraps the station id under the key stationId, so a call with "12" sends
        // {"stationId":"12"}. The reply is parsed with CarListEntity and reaches onSuccess as a
        // List<Car>.
        JSONObject params = new JSONObject();
        params.put("stationId", station);
        mModel.loadCarListByStation(params, AllEntity.CarListEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                List<Car> carList = (List<Car>) data;
                if (mView != null) {
                    mView.initCarData(carList);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                if (mView != null) {
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

}
