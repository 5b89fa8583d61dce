/*
 * Declares the view, model and presenter roles for showing one order's detail. The single
 * queryOrderDetail request serves many view callbacks, each taking one part of the OrderDetail
 * bean: the order, its car, the organ info, the process list or the pay list.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface OrderDetailContracts {
    interface View extends BaseView{

        void initReserveView(OrderDetail.Order order);

        void initCarView(OrderDetail.Car car);

        void initOfficialView(OrderDetail.OrganInfo organInfo);

        /**
         * The daily and hourly use views both receive the whole Order, as do the reserve, fee and
         * refund views.
         */
        void initDailyUseView(OrderDetail.Order order);

        void initHourlyUseView(OrderDetail.Order order);

        /**
         * This callback and initPayView take lists rather than the Order, so an order with no
         * processes or payments arrives as a list, which may be empty.
         */
        void initControlView(List<OrderDetail.OrderProcesses> orderProcesses);

        void initFeeView(OrderDetail.Order order);

        void initPayView(List<OrderDetail.OrderPay> pays);

        void initRefundView(OrderDetail.Order order);
    }

    interface Model extends BaseModel{
        void queryOrderDetail(JSONObject jsonObject, Class<?> orderDetail, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void queryOrderDetail(JSONObject jsonObject);
    }
}
