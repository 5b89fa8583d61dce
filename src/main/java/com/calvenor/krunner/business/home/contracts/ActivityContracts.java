/*
 * Declares the three roles of the activity list screen. The presenter takes request parameters,
 * and the model sends them over HTTP with a callback and a result class. The view receives the
 * resulting ActivityBean list together with a total count.
 */
package com.calvenor.krunner.business.home.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface ActivityContracts {

    interface View extends BaseView {
        /**
         * 加载活动页面，加载资源
         * @param list
         */
        void initActivities(List<ActivityBean> list,int total);

    }

    /**
     * Unlike loadActivityList, updateClickCount takes no callback or result class, so its caller
     * gets no reply.
     */
    interface Model extends BaseModel {

        /**
         * 请求公共消息列表
         * @param params
         * @param callback
         * @param cls
         */
        void loadActivityList(HttpParams params, OKHttpCallback callback, Class<?> cls);

        /**
         * 更新点击计数
         * @param params
         */
        void updateClickCount(HttpParams params);

    }

    abstract class Presenter extends BasePresenter<Model,View> {
        /**
         * 加载活动列表
         * @param params
         */
        public abstract void loadActivityList(HttpParams params);

        /**
         * 更新点击计数
         * @param params
         */
        public abstract void updateClickCount(HttpParams params);

    }
}
