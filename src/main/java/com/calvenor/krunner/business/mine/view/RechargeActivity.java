/*
 * Recharge screen where the user either picks a preset recharge card or types a custom amount,
 * then pays by WeChat or Alipay. The presenter reloads the card list on every resume and hands it
 * back through initRechargeCardListData. A card tap and typing each clear the other choice, so
 * rechargePolicyId or rechargeAmt holds the current choice. getReq builds the shared JSON request
 * from that state, and requestPay sends it to the presenter for the chosen pay way, which answers
 * through initWechatPayInfo or initAliPayInfo. Success ends the screen, either by an EventBus
 * Integer event of 0 or by the Alipay success callback.
 */
package com.calvenor.krunner.business.mine.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.RechargePolicy;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.adapter.RechargeCardAdapter;
import com.calvenor.krunner.business.mine.contracts.RechargeContracts;
import com.calvenor.krunner.business.mine.model.RechargeModel;
import com.calvenor.krunner.business.mine.presenter.RechargePresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayView;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 充值
 */

public class RechargeActivity extends CustomActivity<RechargePresenter, RechargeModel>
        implements RechargeContracts.View, PayWayView.CallbackPayWay {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.recharge_card_grid)
    GridView rechargeCardGrid;
    @Bind(R.id.pay_way_view)
    PayWayView payWayView;
    @Bind(R.id.conform_recharge)
    TextView conformRecharge;
    @Bind(R.id.custom_recharge)
    EditText customRecharge;
    @Bind(R.id.git_amt)
    TextView gitAmt;

    /**
     * Policy id of the selected card; 0 means no card is selected, and getReq lets any non-zero
     * value take priority over a custom amount.
     */
    private int rechargePolicyId = 0;
    private String payType;
    /**
     * Raw text of the custom amount box, updated on every edit, including to an empty string when
     * a card tap clears the box.
     */
    private String rechargeAmt;
    private PayWay payWay;
    private RechargeCardAdapter adapter;
    private List<RechargePolicy> recharges;
    private Intent intent;
    /**
     * Request body reused across payments; getReq clears it before putting either the policy id or
     * the custom amount, and requestPay adds payType.
     */
    private JSONObject object = new JSONObject();


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_recharge;
    }


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so helloEventBus receives payment results
        // only while this screen exists.
        EventBus.getDefault().register(this);
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the card list and its adapter are rebuilt each time the screen
        // comes back to the front.
        mPresenter.loadRechargeCardList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        intent = getIntent();
        Uri uri = intent.getData();
        // A launch URI with both a non-zero policyId and a payType starts payment at once with
        // that card, before the card list has loaded; initRechargeCardListData later marks the
        // matching card as selected.
        if (uri != null && !CommonUtils.isEmpty(uri.getQuery())) {
            rechargePolicyId = CommonUtils.stringToInteger(uri.getQueryParameter("policyId"));
            payType = uri.getQueryParameter("payType");
            if (rechargePolicyId != 0 && !CommonUtils.isEmpty(payType)) {
                payWay = PayWay.forValue(payType);
                payWayView.initPayView(this, PayWay.forValue(payType), View.GONE);
                getReq();
            }
        }
        payWayView.initPayView(this, PayWay.WechatPay, View.GONE);
        // Drops new input once the current text holds a dot or is already longer than six
        // characters, so at most seven characters are kept: with "123456" a seventh digit is
        // accepted, with "1234567" an eighth is dropped.
        customRecharge.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (dest.toString().contains(".")) {
                    return "";
                } else {
                    if (dest.length() > 6) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.recharge_online);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.conform_recharge)
    public void onClick() {
        getReq();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnTextChanged(value = R.id.custom_recharge, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void customRechargeChange(CharSequence s) {

        rechargeAmt = s.toString();

        // A non-empty amount deselects every card and resets rechargePolicyId, so getReq sends the
        // custom amount; the empty text set by onItemClick skips this and leaves the card
        // selection intact.
        if (s.length() > 0 && !CommonUtils.isEmpty(recharges) && recharges.size() > 0 && !CommonUtils.isEmpty(rechargePolicyId)) {
            for (RechargePolicy rechage : recharges) {
                rechage.setClick(false);
            }
            rechargePolicyId = 0;
            adapter.notifyDataSetChanged();
        }
        setGitAmt(s.toString());

    }

    /**
     * Each policy whose pay amount is at or below the amount overwrites the bonus text, so the
     * last qualifying policy in list order wins. For example, 150 with policies paying 100 and 200
     * shows the 100 policy's bonus. If none qualifies, the earlier text stays.
     */
    private void setGitAmt(String rechargeAmt) {

        if (CommonUtils.isEmpty(rechargeAmt)) {
            gitAmt.setText("");
        } else if (!CommonUtils.isEmpty(recharges)) {
            Integer recharge = Integer.valueOf(rechargeAmt);
            for (RechargePolicy r : recharges) {
                if (recharge >= r.getPayAmount()) {
                    gitAmt.setText("赠送" + Double.valueOf(r.getGitAmout()).intValue() + "元");
                }
            }
        }

    }

    /**
     * Marks only the tapped card and stores its policy id, then empties the custom box; the
     * resulting text callback clears rechargeAmt and the bonus text without undoing the selection.
     */
    @OnItemClick(R.id.recharge_card_grid)
    public void onItemClick(int position) {
        for (RechargePolicy recharge : recharges) {
            recharge.setClick(false);
        }
        recharges.get(position).setClick(true);
        rechargePolicyId = recharges.get(position).getRechargePolicyId();
        adapter.notifyDataSetChanged();
        customRecharge.setText("");
    }


    /**
     * A selected card always wins over the custom amount. The amount is scaled by 100 only for the
     * minimum check: "0.5" gives 50, below 100, so the 1-yuan minimum toast shows; "1" gives 100
     * and is sent as the original text, not the scaled value.
     */
    private void getReq() {
        if (rechargePolicyId != 0) {
            object.clear();
            object.put("rechargePolicyId", rechargePolicyId);
            requestPay();
        } else if (!CommonUtils.isEmpty(rechargeAmt)) {
            Double rechargeAmts = Double.valueOf(rechargeAmt) * 100;
            if (rechargeAmts < 100) {
                T.showShort(mContext, "自定义充值最小金额为1元");
            } else {
                object.clear();
                object.put("rechargeAmt", rechargeAmt);
                requestPay();
            }
        } else {
            T.showShort(mContext, "请选择充值卡,或自定义充值");
        }
    }

    /**
     * payWay comes from the launch URI or from PayWayView through onRequestPay; any pay way other
     * than WechatPay or AliPay adds payType but sends no request.
     */
    private void requestPay() {
        object.put("payType", payWay.getValue() + "");
        if (payWay == PayWay.WechatPay) {
            mPresenter.requestWechatPay(object);
        }
        if (payWay == PayWay.AliPay) {
            mPresenter.requestAliPay(object);
        }
    }

    @Override
    public void onRequestPay(PayWay wechatPay) {
        this.payWay = wechatPay;
    }

    /**
     * Only state 0 counts as success; any other value is ignored and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer state) {

        if (state == 0) {
            wechatCallBack();
        }
    }

    private void wechatCallBack() {
        T.showShort(mContext, "支付成功");
        finish();
    }

    @Override
    public void initRechargeCardListData(List<RechargePolicy> re) {
        // An empty list is ignored, keeping any earlier list and adapter. Otherwise a new adapter
        // is built over the new list, and the card whose id came from the launch URI or an earlier
        // tap is marked again.
        if (re.size() > 0) {
            recharges = re;
            if (rechargePolicyId != 0) {
                for (RechargePolicy r : recharges) {
                    if (r.getRechargePolicyId() == rechargePolicyId) {
                        r.setClick(true);
                    }
                }
            }
            adapter = new RechargeCardAdapter(mContext, recharges);
            rechargeCardGrid.setAdapter(adapter);
        }
    }

    @Override
    public void initWechatPayInfo(WechatPay wechatPay) {
        CommonUtils.wechatPay(mContext, wechatPay);
    }

    @Override
    public void initAliPayInfo(String payInfo) {
        // Alipay success shares the WeChat success path, a toast followed by finish; failure only
        // shows a toast and leaves the screen open.
        AliPayUtil aliPayUtil = new AliPayUtil(this, payInfo, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                wechatCallBack();                 //支付成功
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });                                                                                 //阿里支付工具类
        aliPayUtil.pay();                                                                             //调用支付接口
    }
}
