/*
 * Shows a return-car reminder that either sends the user to charging or returns the car. initView
 * reads the order and car ids, asks the presenter for the order (stored by initOrderInfo) and for
 * activities of type "6" (which reveal the coupon view). The button asks for the charging status.
 * The charge-less reply opens the charge screen, and the Charge reply leads to
 * checkOfficialAndReturn and returnCar. returnCar stops the rental over a CarControlWS socket,
 * whose callbacks close the dialog and, on success or order failure, delete the local order and
 * refresh it from the hourly or daily endpoint before updateOrder hands off to the success screen.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.OrderStatusBean;
import com.calvenor.krunner.business.charge.view.ChargeByUrlActivity;
import com.calvenor.krunner.business.contracts.ReturnCarContracts;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.model.ReturnCarModel;
import com.calvenor.krunner.business.presenter.ReturnCarPresenter;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.command.CarControlWSResult;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.List;

public class ReturnAndChargeActivity extends CustomActivity<ReturnCarPresenter, ReturnCarModel> implements ReturnCarContracts.View, CarControlWSResult {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_view)
    LinearLayout couponView;
    @Bind(R.id.charge_and_return)
    TextView chargeAndReturn;

    private Intent intent;
    private int orderId;
    private boolean isOrder;
    private int carId;
    private int orderType;
    /**
     * Stays null until initOrderInfo runs. The click and charging-status paths check it before any
     * return is attempted.
     */
    private OrderDb order;
    private CarControlWS controlWS;
    /**
     * Holds only orderId and is reused for the order load, the charging-status query and the order
     * refresh.
     */
    private JSONObject params = new JSONObject();

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_return_and_charge;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面停止时，销毁websocket
        if (controlWS != null) {
            controlWS.onDestroy();
            controlWS = null;
        }
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Missing extras fall back to 0.
        orderId = intent.getIntExtra("orderId", 0);
        carId = intent.getIntExtra("carId", 0);
        isOrder = intent.getBooleanExtra("isOrder", false);

        params.put("orderId", orderId);
        mPresenter.loadOrderInfo(params);
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText("还车提醒");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        JSONObject object = new JSONObject();
        object.put("activityType", "6");
        mPresenter.queryActivity(object);
    }

    @OnClick(R.id.charge_and_return)
    public void onViewClicked() {
        // A tap while the order is still loading only shows a message and asks for the order
        // again. The user has to tap again after it arrives.
        if (order == null) {
            com.calvenor.krunner.utils.T.showLong(mContext, "正在获取订单信息,请稍等");
            mPresenter.loadOrderInfo(params);
            return;
        }
        mPresenter.queryChargingStatus(params);
    }

    @Override
    public void initOrderInfo(OrderDb orders) {
        this.order = orders;
        // The order type is kept here so the stop-rent callbacks can choose between the hourly and
        // daily endpoints.
        orderType = order.orderType;
    }

    @Override
    public void updateOrder(OrderDb order) {
        // The order id from this screen's intent replaces the one on the refreshed order before it
        // is passed on.
        order.orderId = orderId;
        ActivityUtils.returnCarSuccess(this, order);
    }

    @Override
    public void initReturnCarResult(OrderStatusBean bean) {
    }

    @Override
    public void initReturnCarError() {
    }

    @Override
    public void initChargingStatus() {
        //充电
        Intent charge = new Intent(mContext, ChargeByUrlActivity.class);
        charge.putExtra("orderId", orderId);
        charge.putExtra("carId", carId);
        // isReturn tells the charge screen that it was opened from the return flow.
        charge.putExtra("isReturn", true);
        startActivity(charge);
    }

    @Override
    public void initActivities(List<ActivityBean> activities) {
        // Any reply shows the coupon view, whatever the list holds, even an empty list.
        couponView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initChargingStatus(Charge charging) {
        // The charging data is not used; only the order check decides whether the return can go
        // ahead.
        if (order == null) {
            com.calvenor.krunner.utils.T.showLong(mContext, "正在获取订单信息,请稍等");
            mPresenter.loadOrderInfo(params);
            return;
        }
        checkOfficialAndReturn();
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onCloseSuccess() {
    }

    @Override
    public void onHonkSuccess() {
    }

    @Override
    public void onStopRentSuccess() {
        controlWS.onDestroy();
        OrderDbUtil.delete();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        // Hourly orders are refreshed from the hourly endpoint, and every other type from the
        // daily one.
        if (orderType == OrderTypeEnums.HOURLY.getValue()) {
            mPresenter.updateOrder(params, "rent/order/queryHourlyOrder");
        } else {
            mPresenter.updateOrder(params, "rent/order/queryDailyOrder");
        }
    }

    @Override
    public void onOrderFailed() {
        controlWS.onDestroy();
        OrderDbUtil.delete();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        // Order failure ends the same way as a successful stop: the socket is closed, the local
        // order is deleted and the order is refreshed.
        if (orderType == OrderTypeEnums.HOURLY.getValue()) {
            mPresenter.updateOrder(params, "rent/order/queryHourlyOrder");
        } else {
            mPresenter.updateOrder(params, "rent/order/queryDailyOrder");
        }
    }

    @Override
    public void onCarIsLineDown() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onControlError() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        // The null check covers a callback that arrives after the views were unbound. The button
        // is made visible again so the user can retry.
        if (chargeAndReturn != null) {
            chargeAndReturn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowMsg(String msg) {
        com.calvenor.krunner.utils.T.showLong(mContext, msg);
    }

    private void returnCar() {
        //还车websocket
        initDialog();
        progressDialog.setMessage("正在还车");
        progressDialog.show();
        // The socket is created lazily with this activity as its result listener. stopRent needs
        // order to be set, which both callers check first.
        if (controlWS == null) {
            controlWS = new CarControlWS(this);
        }
        controlWS.stopRent(order);

    }

    private void checkOfficialAndReturn() {
        // A non-empty requestType marks an official trip. The return then waits for the user to
        // confirm in the prompt dialog, and other orders are returned at once.
        if (!CommonUtils.isEmpty(order.requestType)) {
            getPromptDialog();
            dialog.setTitleText(R.string.confirm_return_car);
            dialog.setMessageText("结束本次公务出行，车辆断电将不能对车辆进行任何操作,系统会与您所在单位/公司进行费用结算。");
            dialog.sureSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    returnCar();
                }
            });
        } else {
            returnCar();
        }
    }
}
