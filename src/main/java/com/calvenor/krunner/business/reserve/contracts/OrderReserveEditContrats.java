/*
 * Declares the model-view-presenter parts for adding an order. The Presenter's addOrder takes a
 * parameter map, and the Model's addOrder takes the same map plus a callback. The result comes
 * back as a String through addData and addSuccess.
 */
package com.calvenor.krunner.business.reserve.contracts;

import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BaseModelCallback;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;

import java.util.Map;

public interface OrderReserveEditContrats {
    //新增订单
    interface View extends BaseView {

        void addSuccess(String result);

    }

    interface Model extends BaseModel {
        void addOrder(Map<String, String> params, ModelCallBack callBack);

    }

    interface ModelCallBack extends BaseModelCallback {
        void addData(String result);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void addOrder(Map<String, String> params);
    }
}
