/*
 * Declares the model-view-presenter contract for business rental orders. The Presenter has two
 * loads, the user's own orders and orders awaiting audit, but the Model has only one
 * loadOfficialOrder call taking a JSON body.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.AuditOrder;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface OfficialRentContracts {
    interface View extends BaseView {
        /**
         * The two loads reach the View in different shapes: a whole MineOrder for the user's own
         * orders, and a list of AuditOrder.Orders for audit.
         */
        void initData(MineOrder mineOrder);

        void initOfficialData(List<AuditOrder.Orders> ordersList);
    }

    interface Model extends BaseModel {
        void loadOfficialOrder(JSONObject params, Class<?> returnClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadMyOrder(JSONObject params);

        public abstract void loadAuditOrder(JSONObject params);
    }
}
