/*
 * Declares the roles of a station-based car list screen. The model posts JSON bodies to fetch
 * stations sorted by distance and the cars at a station, each with a result class and callback.
 * The view receives the station list and the car list through separate methods.
 */
package com.calvenor.krunner.business.home.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface CarListContracts {

    interface View extends BaseView {
        /**
         * 车辆列表初始化
         * @param list
         */
        void initCarData(List<Car> list);

        /**
         * 初始化站点列表
         * @param list
         */
        void initStationData(List<Station> list);

    }

    interface Model extends BaseModel {

        /**
         * 请求站点下的车辆数据
         * @param body
         * @param cls
         * @param callBack
         */
        void loadCarListByStation(JSONObject body, Class<?> cls, OKHttpCallback callBack);

        /**
         * 请求排好序的站点的列表
         * @param body
         * @param cls
         * @param callBack
         */
        void loadStationByDistance(JSONObject body, Class<?> cls, OKHttpCallback callBack);

    }

    /**
     * loadCarList receives only a site id while the model's car request takes a JSON body, so an
     * implementation has to build that body from the id.
     */
    abstract class Presenter extends BasePresenter<Model,View> {

        /**
         * 加载新的车辆数据
         * @param siteId
         */
        public abstract void loadCarList(String siteId);

        /**
         * 加载相邻站点的列表
         * @param body
         */
        public abstract void loadStation(JSONObject body);

    }
}
