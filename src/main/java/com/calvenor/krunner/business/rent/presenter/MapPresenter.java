/*
 * Connects the map view to its model for two station requests: one station looked up by id, and a
 * list of nearby stations. For each request, the callbacks pass the parsed result, the error text
 * and the onBefore(false)/onAfter pair to the inherited mView. The presenter declares no fields of
 * its own and relies on the inherited mModel and mView.
 */
package com.calvenor.krunner.business.rent.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.rent.contracts.MapContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class MapPresenter extends MapContracts.Presenter {
    public MapPresenter() {
    }

    /**
     * The id is wrapped in a fresh JSON body, so a call with "S1" posts {"stationId":"S1"}. The
     * payload is cast to Station to match the StationEntity class given to the model, and a
     * payload of another type throws ClassCastException.
     */
    @Override
    public void loadFetchStation(String stationId) {
        JSONObject object = new JSONObject();
        object.put("stationId", stationId);
        mModel.loadFetchStation(object, AllEntity.StationEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                Station station = (Station) object;
                if (mView != null) {
                    mView.initFetchStation(station);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // onError, onBefore and onAfter in this class call mView with the same null check
                // that onSuccess uses.
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    /**
     * The caller's body is sent unchanged. The cast to List<Station> is unchecked because of
     * generic erasure, so a list holding other element types fails only later, when an element is
     * read as a Station.
     */
    @Override
    public void loadNearStation(JSONObject object) {
        mModel.loadNearStation(object, AllEntity.StationListEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                List<Station> stationList = (List<Station>) object;
                if (mView != null) {
                    mView.initNearStation(stationList);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void onStart() {

    }
}
