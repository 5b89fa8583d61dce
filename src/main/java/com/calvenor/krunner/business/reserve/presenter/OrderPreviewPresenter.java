/*
 * Drives the order preview screen: each public method hands its JSON parameters to the model with
 * the reply class to parse, and an anonymous callback casts the parsed reply and passes it to one
 * View method. mModel and mView are inherited from the base presenter; each onSuccess and onError
 * checks mView for null, while onBefore and onAfter call it directly, bracketing every request
 * with mView.onBefore(true) and mView.onAfter(). The balance, WeChat and Alipay queries all go
 * through the model's single queryPayInfo and differ only in reply class and target View method.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.CashBalanceContent;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.reserve.contracts.OrderPreviewContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.utils.SPUtils;

public class OrderPreviewPresenter extends OrderPreviewContracts.Presenter {

    @Override
    public void queryOrderInfo(JSONObject params) {
        // onSuccess casts the result to PreviewOrder, so the reply class given here must yield
        // that type or the cast throws ClassCastException.
        mModel.queryOrderInfo(params, AllEntity.PreviewOrderEntity.class,new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                PreviewOrder previewOrder = (PreviewOrder) response;
                if (mView != null) {
                    mView.initOrderInfoView(previewOrder);
                }
            }

            @Override
            public void onError(String error) {
                // Like onSuccess, this checks mView for null.
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    @Override
    public void synchronizeOrder(JSONObject params) {
        // Posts to addRentOrder with the same reply class as the preview query above.
        mModel.synchronizeOrder(params, AllEntity.PreviewOrderEntity.class,new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                PreviewOrder previewOrder = (PreviewOrder) response;
                if (mView != null) {
                    // Only previewOrder.order is handed on; the rest of the reply is dropped.
                    mView.synchronizeSuccess(previewOrder.order);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    @Override
    public void modifyCoupon(JSONObject object) {
        // The reply is parsed as a full preview, but the View is asked only to refresh the totals.
        mModel.modifyCoupon(object,AllEntity.PreviewOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                PreviewOrder previewOrder = (PreviewOrder) response;
                if (mView != null) {
                    mView.initTotalAmt(previewOrder);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }

    @Override
    public void queryBalancePayInfo(JSONObject params) {
        // Same model call as the WeChat and Alipay queries below, read here as balance pay
        // information.
        mModel.queryPayInfo(params, AllEntity.BalancePayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast is to the nested OrderPay type, so the reply class must produce that
                // rather than a whole BalancePay.
                BalancePay.OrderPay orderPay = (BalancePay.OrderPay) response;
                if (mView != null) {
                    mView.initBalanceInfo(orderPay);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    @Override
    public void queryWechactInfo(JSONObject params) {
        // Same queryPayInfo call, read as WechatPay and passed on whole.
        mModel.queryPayInfo(params, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                WechatPay wechactPayInfo = (WechatPay) response;
                if (mView != null) {
                    mView.initWechactPayInfo(wechactPayInfo);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    @Override
    public void queryAlipayInfo(JSONObject params) {
        mModel.queryPayInfo(params, AllEntity.AliPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                AliPayInfo bean = (AliPayInfo) response;
                if (mView != null) {
                    // Only the string from getAliPay reaches the View, not the whole AliPayInfo.
                    mView.initAliPayInfo(bean.getAliPay());
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    @Override
    public void onBalancePay(JSONObject params) {
        mModel.onBalancePay(params, AllEntity.CashBalanceEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                CashBalanceContent content = (CashBalanceContent) response;
                // The new cash balance is saved under the key cashBalance before the View check,
                // so it is stored even when no View is attached.
                SPUtils.put(KRunnerApp.getContext(), "cashBalance", content.getCashBalance());
                if (mView != null) {
                    mView.onBalancePaySuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    // On failure the View gets the generic error first and then the
                    // balance-specific one, in that order.
                    mView.onError(error);
                    mView.onBalancePayError();
                }
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }

        });
    }

    /**
     * Overrides the base presenter's start hook without doing anything; requests start only when a
     * method above is called.
     */
    @Override
    public void onStart() {

    }
}
