/*
 * Handles the deposit screen: it shows the deposit amount from the first stored setting row and a
 * single button whose label and action follow a pledge status stored in preferences. A click opens
 * a WeChat or Alipay payment choice, requests a refund, or offers to cancel a pending refund, each
 * through the presenter. The presenter answers through the PledgeContracts.View callbacks, which
 * hand off to the payment flow or show a toast and close the hosting activity.
 */
package com.calvenor.krunner.business.mine.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.base.BaseFragment;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.mine.contracts.PledgeContracts;
import com.calvenor.krunner.business.mine.model.PledgeModel;
import com.calvenor.krunner.business.mine.presenter.PledgePresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.PromptDialog;

public class PledgePayFragment extends BaseFragment<PledgePresenter, PledgeModel> implements PledgeContracts.View, PayWayDialog.CallbackPayWay {

    @Bind(R.id.pledge_num)
    TextView pledgeNum;
    @Bind(R.id.pledge_btn)
    TextView pledgeBtn;
    private PayWayDialog payWayDialog;
    /**
     * One JSON body is reused for both payment requests; onRequestPay overwrites payType each time
     * before passing it on.
     */
    private JSONObject object = new JSONObject();
    private PromptDialog dialog;
    /**
     * Cached status read in initView. onViewClicked acts on this copy, so label and action stay in
     * step until the view is recreated.
     */
    private int pledgeStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_activity_pledge_pay, container, false);
        ButterKnife.bind(this, view);
        SettingDb settingDb = SettingDbUtil.queryFirst();
        // With no setting row, the amount text keeps its layout value.
        if (!CommonUtils.isEmpty(settingDb)) {
            pledgeNum.setText(settingDb.pledge_amt);
        }
        // initView runs after binding because it writes to pledgeBtn.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    public void initView() {
        // A missing value defaults to 3, meaning unpaid; the value must have been stored as an
        // Integer or the cast fails.
        pledgeStatus = (Integer) SPUtils.get(getContext(), "pledgeStatus", 3);
        if (pledgeStatus == 1) {
            pledgeBtn.setText("申请退还押金");
        } else if (pledgeStatus == 3) {
            pledgeBtn.setText("缴付押金");
        } else if (pledgeStatus == 2) {
            pledgeBtn.setText("退款中");
        } else {
            pledgeBtn.setText("缴付押金");
        }
    }

    /**
     * 1 requests a refund, 3 opens the payment choice, and 2 offers to cancel a refund already in
     * progress.
     */
    @OnClick(R.id.pledge_btn)
    public void onViewClicked() {
        if (pledgeStatus == 1) {
            mPresenter.refundPledge();
        } else if (pledgeStatus == 3) {
            getPayDialog();
        } else if (pledgeStatus == 2) {
            getPromptDialog();
            // Texts and listeners are reset on each click because the same dialog instance is
            // reused. The sure button sends the cancel request without closing the dialog, and
            // success closes the activity instead.
            dialog.setTitleText(R.string.app_name1);
            dialog.setMessageText("取消退换押金申请");
            dialog.setSureText("立即取消");
            dialog.setCancelText("继续申请");
            dialog.sureSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cancelRefundPledge();
                }
            });
            dialog.cancelSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }

    //取消申请对话框
    public void getPromptDialog() {
        // Created lazily and kept, so later clicks reshow the same dialog.
        if (dialog == null) {
            dialog = new PromptDialog(getContext());
        }
        dialog.show();
    }

    private void getPayDialog() {
        if (payWayDialog == null) {
            payWayDialog = new PayWayDialog(getContext(), this);
        }
        payWayDialog.show();
        // Runs after show on every call, so the balance option is not offered for the deposit.
        payWayDialog.setBalanceVisibility(View.GONE);
    }

    @Override
    public void onRequestPay(PayWay payWay) {
        if (payWay == PayWay.WechatPay) {
            object.put("payType", 1);
            mPresenter.pledgeWechatPay(object);
        } else if (payWay == PayWay.AliPay) {
            object.put("payType", 2);
            mPresenter.pledgeAliPay(object);
        }
    }

    @Override
    public void initWechactPayInfo(WechatPay pay) {
        // Closes the payment choice before handing the order data to the WeChat flow.
        payWayDialog.cancel();
        CommonUtils.wechatPay(getContext(), pay);
    }

    @Override
    public void initAliPayInfo(String info) {
        payWayDialog.cancel();
        AliPayUtil aliPay = new AliPayUtil(getActivity(), info, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                T.showShort(getContext(), "支付成功");
                // Success closes the hosting activity; on failure the screen stays, so the user
                // can pick a method again.
                getActivity().finish();
            }

            @Override
            public void failed() {
                T.showShort(getContext(), R.string.pay_failed);
            }
        });
        aliPay.pay();
    }

    @Override
    public void initRefundSuccess() {
        T.showLong(getContext(), "申请成功");
        // Finishing the activity means the status is read again the next time this fragment's view
        // is created.
        getActivity().finish();
    }

    @Override
    public void initCanCelRefundSuccess() {
        T.showLong(getContext(), "取消成功");
        getActivity().finish();
    }
}
