/*
 * Declares the roles for the map screen. One call loads the stations near a position as a list,
 * and another loads the single station a car is fetched from. Both go from presenter through Model
 * to View.
 */
package com.calvenor.krunner.business.rent.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface MapContracts {
    interface Model extends BaseModel {
        void loadNearStation(JSONObject param, Class<?> entityClass, OKHttpCallback callback);

        void loadFetchStation(JSONObject param, Class<?> entityClass, OKHttpCallback callback);
    }

    interface View extends BaseView {
        void initFetchStation(Station station);

        void initNearStation(List<Station> stationList);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadNearStation(JSONObject param);

        /**
         * Only the station id comes in, while loadFetchStation takes a JSONObject, so the
         * presenter must wrap the id into the request params.
         */
        public abstract void loadFetchStation(String stationId);
    }
}
