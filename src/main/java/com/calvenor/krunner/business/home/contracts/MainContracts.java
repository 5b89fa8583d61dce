package com.calvenor.krunner.business.home.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.OrderGoing;
import com.calvenor.krunner.business.beans.SiteSimpleBean;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.io.File;
import java.util.List;

/**
 * Contracts for the main home screen, which loads servers, stations, cars, orders, activities,
 * settings and pledge state through one presenter.
 */
public interface MainContracts {


    /**
     * Each init method takes data already decoded by the model; the presenter decides which of
     * them to call and when.
     */
    interface View extends BaseView {
        /**
         * 初始化服务器列表
         * @param list
         */
        void initServerList(List<ServerDb> list);

        /**
         * 初始化订单信息
         * @param order
         */
        void initOrderInfo(OrderDb order);

        /**
         * 更新头像
         */
        void updateUserPhoto();

        /**
         * 初始化审核状态
         * @param bean
         */
        void initAuditStatusData(UserAuditInfo bean);

        /**
         * 初始化离自己最近的站点
         * @param stationInfo
         */
        void initFetchStation(Station stationInfo);

        /**
         * 初始化临近的站点的列表
         * @param list
         */
        void initNearStations(List<Station> list);

        /**
         * 初始化城市所有的站点
         * @param list
         */
        void initCityAllSite(List<Station> list);

        /**
         * 初始化当前站点的图片
         * @param strings
         */
        void initPictures(String[] strings);

        /**
         * 初始化当前站点的车辆及站点信息
         * @param list
         * @param site
         */
        void initSiteCarList(List<Car> list, SiteSimpleBean site);

        /**
         * 初始化系统设置
         * @param bean
         */
        void initSysSetting(SettingDb bean);

        /**
         * 初始化进行中的订单
         * @param order
         */
        void initOnGoingOrder(OrderGoing order);

        /**
         *  初始化首页活动状态
         * @param list
         */
        void initHomeActivities(List<ActivityBean> list);

        /**
         * 初始化押金状态
         */
        void initPledgeStatus();

    }

    /**
     * Most methods take a result class so the shared HTTP helper can decode the reply into it
     * before calling back; the avatar upload decodes its own reply.
     */
    interface Model extends BaseModel {
        /**
         * 加载服务器列表
         * @param params
         * @param resultClass
         * @param callback
         */
        void loadServer(JSONObject params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 查询订单
         * @param params
         * @param resultClass
         * @param callback
         */
        void queryOrderById(JSONObject params, Class<?> resultClass, OKHttpCallback callback);


        /**
         * 更新头像
         * @param file
         * @param callback
         */
        void updatePhoto(File file, OKHttpCallback callback);

        /**
         * 请求审核状态
         * @param resultClass
         * @param callback
         */
        void loadAuditStatus(Class<?> resultClass, OKHttpCallback callback);

        /**
         * 加载首页活动
         * @param params
         * @param resultClass
         * @param callback
         */
        void loadHomeActivity(HttpParams params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 查询临近的站点
         * @param params
         * @param resultClass
         * @param callback
         */
        void queryNearStations(JSONObject params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 加载站点信息
         * @param params
         * @param resultClass
         * @param callback
         */
        void loadSiteInfo(JSONObject params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 加载图片资源
         * @param params
         * @param resultClass
         * @param callback
         */
        void loadStationPicById(HttpParams params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 加载站点下的车辆数据
         * @param params
         * @param resultClass
         * @param callback
         */
        void queryCarList(JSONObject params, Class<?> resultClass, OKHttpCallback callback);

        /**
         * 请求系统设置项
         * @param serverId
         * @param resultClass
         * @param callback
         */
        void loadSysSetting(String serverId, Class<?> resultClass, OKHttpCallback callback);


        /**
         * 查询一个城市下的所有的站点
         * @param serverId
         * @param resultClass
         * @param callback
         */
        void loadSitesByServerId(String serverId, Class<?> resultClass, OKHttpCallback callback);


        /**
         * 加载进行中的订单数量
         * @param resultClass
         * @param callback
         */
        void loadOnGoingOrderCount(Class<?> resultClass, OKHttpCallback callback);

        /**
         * 取消押金退还
         * @param params
         * @param resultClass
         * @param callback
         */
        void cacelPledgeRefound(HttpParams params, Class<?> resultClass, OKHttpCallback callback);
    }


    /**
     * Presenter methods take raw inputs such as ids, tokens or types and build the request
     * parameters themselves.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        //加载服务器列表
        public abstract void loadServer();

        //查询订单信息
        public abstract void queryOrderById(String orderNum);

        //更新头像
        public abstract void updatePhoto(File file);

        //加载审核状态
        public abstract void loadAuditStatus();

        /**
         * The body is passed through to Model.queryNearStations, whose results are meant for
         * View.initNearStations.
         */
        public abstract void queryNearStations(JSONObject body);

        /**
         * Takes no arguments, so the presenter builds the HttpParams for Model.loadHomeActivity
         * itself.
         */
        public abstract void loadHomeActivity();

        /**
         * 加载站点的图片信息
         *
         * @param params
         */
        public abstract void loadStationPicById(HttpParams params);

        /**
         * 请求站点下的车辆数据
         *
         * @param siteId
         */
        public abstract void queryCarListByStationId(String siteId);

        /**
         * The argument is forwarded to Model.loadSysSetting, which sends it as "serverId".
         */
        public abstract void loadSysSetting(String serverId);

        /**
         * 加载城市下的所有的站点
         *
         * @param serverId
         */
        public abstract void loadSitesByServerId(String serverId);

        /**
         * 查询离自己最近站点信息
         *
         * @param stationId
         */
        public abstract void queryFetchStation(int stationId);

        /**
         * 查询进行中的订单
         */
        public abstract void queryOnGoingOrder();

        /**
         * 取消押金退还
         * @param params
         */
        public abstract void cancelPledgeRefound(HttpParams params);
    }
}
