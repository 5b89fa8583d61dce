/*
 * Declares the view, model and presenter roles for the member's own order list. Each of the
 * presenter's four actions matches one model request of the same name. The model takes the
 * callback and, for every request except deletion, a response class. The view receives a MineOrder
 * from each of the two list loads, and a call with no data once an order is deleted.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface RentContracts {

    interface View extends BaseView {
        void initOrderList(MineOrder data);

        void initOrderEditList(MineOrder data);

        /**
         * Has no parameters, matching the model's deleteOrder, which is also the only model
         * request here without a class parameter.
         */
        void deleteSuccess();
    }

    interface Model extends BaseModel {

        void loadOrderList(JSONObject jsonObject, final Class<?> clazz, final OKHttpCallback callback);

        void loadOrderEditList(JSONObject jsonObject, final Class<?> clazz, final OKHttpCallback callback);

        void deleteOrder(JSONObject jsonObject, final OKHttpCallback callback);

        void loadOrdersByInvoiceId(HttpParams params, Class<?> clazz, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<RentContracts.Model, RentContracts.View> {

        public abstract void loadOrderList(JSONObject jsonObject);

        public abstract void loadOrderEditList(JSONObject jsonObject);

        public abstract void deleteOrder(JSONObject jsonObject);

        public abstract void loadOrdersByInvoiceId(HttpParams jsonObject);
    }
}
