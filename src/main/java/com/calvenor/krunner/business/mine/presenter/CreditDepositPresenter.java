/*
 * Handles the deposit flow: reading the current pledge status, loading two pledge lists, fetching
 * WeChat Pay or Alipay payment data, and requesting a refund or cancelling one. Each method passes
 * its parameters and an AllEntity response class to the inherited mModel, then converts the
 * callback result for the inherited mView. The three read methods override only success and error,
 * so the view gets no loading events and no error message from them. The payment methods report
 * loading and errors to the view. The two refund methods send both outcomes through a single view
 * method as a string.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.PledgeType;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.contracts.CreditDepositContract;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class CreditDepositPresenter extends CreditDepositContract.Presenter {
    @Override
    public void onStart() {

    }

    /**
     * The response is parsed as GetPledgeEndtityStatus and handed to the view as a PledgeType.
     */
    @Override
    public void getCurrentPledgeStatus(HttpParams httpParams) {
        mModel.getCurrentPledgeStatus(httpParams, AllEntity.GetPledgeEndtityStatus.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                PledgeType currentPledge = (PledgeType) data;
                mView.initCurrentPledgeStatus(currentPledge);
            }

            // Errors stop at the base callback here, and the view is not notified.
            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
            }
        });
    }

    @Override
    public void getCreditDepositList(HttpParams httpParams) {
        mModel.getCreditDepositList(httpParams, AllEntity.GetPledgeTypeEntityInfos.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                PledgeType pledgeType = (PledgeType) data;
                mView.initCreditdepositListData(pledgeType);
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);

            }
        });
    }


    /**
     * Uses the same GetPledgeTypeEntityInfos response class as getCreditDepositList, but a null
     * PledgeType is dropped instead of being passed to the view.
     */
    @Override
    public void getBasePledgeListData(HttpParams httpParams) {
        mModel.getBasePledgeListData(httpParams, AllEntity.GetPledgeTypeEntityInfos.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                PledgeType pledgeType = (PledgeType) data;
                if (pledgeType != null) {
                    mView.initBasePledgeListData(pledgeType);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);

            }
        });
    }

    /**
     * Both payment methods call the same mModel.pledgePay. The entity class alone decides whether
     * the result is parsed as WeChat Pay data or Alipay data.
     */
    @Override
    public void pledgeWechactpay(JSONObject httpParams) {
        mModel.pledgePay(httpParams, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                WechatPay wechatPayInfo = (WechatPay) data;
                if (mView != null) {
                    mView.initWechactPayInfo(wechatPayInfo);
                }
            }

            // These overrides do not call super, so only the view handles the error, loading start
            // and loading end for the payment requests.
            @Override
            public void onError(String errmsg) {
                mView.onError(errmsg);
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
    public void pledgeAlipay(JSONObject httpParams) {
        mModel.pledgePay(httpParams, AllEntity.AliPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AliPayInfo info = (AliPayInfo) data;
                if (mView != null) {
                    // Only the nested value from getAliPay is passed on, not the whole AliPayInfo.
                    mView.initAliPayInfo(info.getAliPay());
                }
            }

            @Override
            public void onError(String errmsg) {
                mView.onError(errmsg);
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
     * The view receives the literal "success" on success and the server message on error, both
     * through initRefundPledgeInfo.
     */
    @Override
    public void RefoundPay(HttpParams httpParams) {
        mModel.RefoundPay(httpParams, AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                mView.initRefundPledgeInfo("success");
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.initRefundPledgeInfo(errmsg);
            }
        });
    }

    /**
     * Reports both outcomes the same way, through cacelRefoundPayResult.
     */
    @Override
    public void cancelRefoundPay(HttpParams httpParams) {
        mModel.cancelRefoundPay(httpParams, AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                mView.cacelRefoundPayResult("success");
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.cacelRefoundPayResult(errmsg);
            }
        });
    }
}
