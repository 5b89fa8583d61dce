/*
 * Declares the view, model and presenter roles for returning a car: loading the order, querying
 * charging status and activities, updating the order and posting the return. The update and return
 * calls take a caller-supplied URL as well as the JSONObject, so their endpoint is picked per call
 * and is not fixed in the model. Both the order load and the order update deliver an OrderDb to
 * the view.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.OrderStatusBean;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface ReturnCarContracts {
    interface View extends BaseView {
         void initOrderInfo(OrderDb orderDb);

         void initChargingStatus(Charge charge);

         void initActivities(List<ActivityBean> activities);

         void updateOrder(OrderDb orderDb);

         /**
          * No-argument overload of initChargingStatus; unlike the one above, it carries no Charge
          * object.
          */
         void initChargingStatus();

         void initReturnCarResult(OrderStatusBean orderStatus);

         /**
          * A failed return has its own callback with no payload, separate from
          * initReturnCarResult.
          */
         void initReturnCarError();

    }

    interface Model extends BaseModel {
         void loadOrderInfo(JSONObject jsonObject, Class<?> orderDbResponse, OKHttpCallback callback);

         void queryChargingStatus(JSONObject jsonObject, Class<?> chargeResponse, OKHttpCallback callback);

         void queryActivity(JSONObject jsonObject, Class<?> activityBeanResponse, OKHttpCallback callback);

         /**
          * remoteUrl is passed in with each call, so the same model method can reach different
          * endpoints.
          */
         void updateOrder(JSONObject jsonObject, String remoteUrl, Class<?> orderDbResponse, OKHttpCallback callback);

         void postReturnCar(JSONObject jsonObject, String remoteUrl, Class<?> orderDbResponse, OKHttpCallback callback);

    }


    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadOrderInfo(JSONObject jsonObject);

        public abstract void queryChargingStatus(JSONObject jsonObject);

        public abstract void queryActivity(JSONObject jsonObject);

        public abstract void updateOrder(JSONObject jsonObject, String url);

        public abstract void postReturnCar(JSONObject jsonObject, String url);
    }

}
