/*
 * Turns one order-detail reply into a series of view setups: car, process steps, fees, official
 * info, the usage view for the order type, payments and refunds. mModel and mView come from the
 * contract base class, and onStart does nothing.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.business.contracts.OrderDetailContracts;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class OrderDetailPresenter extends OrderDetailContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void queryOrderDetail(JSONObject map) {
        mModel.queryOrderDetail(map, AllEntity.OrderDetailEntity.class, new OKHttpCallback() {
            @Override
            public void onAfter() {
                if (mView != null)
                    mView.onAfter();
            }

            @Override
            public void onBefore() {
                if (mView != null)
                    mView.onBefore(true);
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null)
                    mView.onError(errorMsg);
            }

            @Override
            public void onSuccess(Object element) {
                // The cast and every view call sit inside this check, so a detached view skips the
                // whole reply.
                if (mView != null) {
                    OrderDetail orderDetail = (OrderDetail) element;
                    // The car is passed on without a null check, so the view must accept a null
                    // car.
                    mView.initCarView(orderDetail.getCar());
                    if (orderDetail.getOrderProcesses() != null)
                        mView.initControlView(orderDetail.getOrderProcesses());
                    if (orderDetail.getOrder() != null) {
                        mView.initFeeView(orderDetail.getOrder());
                        // The official view is shown only when organ info exists and its audit
                        // time is not empty.
                        if (orderDetail.getOrganInfo() != null && !CommonUtils.isEmpty(orderDetail.getOrganInfo().getAuditTime())) {
                            mView.initOfficialView(orderDetail.getOrganInfo());
                        }
                        // An order type of "1" selects the hourly-use view. Any other value takes
                        // the reserve branch. getOrderType() must be non-null here.
                        if (orderDetail.getOrder().getOrderType().equals("1")) {
                            //随时用车
                            mView.initHourlyUseView(orderDetail.getOrder());
                        } else {
                            mView.initReserveView(orderDetail.getOrder());
                            // Within the reserve branch, an order status of "9" also adds the
                            // daily-use view on top of the reserve view.
                            if (orderDetail.getOrder().getOrderStatus().equals("9")) {
                                mView.initDailyUseView(orderDetail.getOrder());
                            }
                        }
                    }
                    // Payments appear only when the list is non-null and has at least one entry;
                    // an empty list shows nothing.
                    if (orderDetail.getOrderPays() != null && orderDetail.getOrderPays().size() > 0) {
                        mView.initPayView(orderDetail.getOrderPays());
                    }
                    // This call sits outside the getOrder() null check, so the refund view may
                    // receive null.
                    mView.initRefundView(orderDetail.getOrder());
                }
            }
        });
    }

}
