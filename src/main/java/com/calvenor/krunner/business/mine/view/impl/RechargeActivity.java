/*
 * Lets the user buy a recharge card and pay for it with WeChat Pay or Alipay. On create it
 * registers with EventBus, starts the pay-way view on WechatPay and asks WalletPresenter for the
 * card list, which comes back through onRechargeCardData and fills the grid. Tapping a card makes
 * it the only selected one and keeps its policy id. Confirming builds the request map from the
 * stored member id, that policy id and the chosen pay way, and the presenter returns WeChat or
 * Alipay payment data. Success arrives either from the Alipay handler or as an IntEvent on the
 * bus; both show a toast and close the screen.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.RechargeCardAdapter;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;
import com.calvenor.krunner.business.mine.presenter.impl.WalletPresenter;
import com.calvenor.krunner.business.mine.view.IWalletActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayView;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements IWalletActivity
        , PayWayView.CallbackPayWay {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.recharge_card_grid)
    GridView rechargeCardGrid;
    @Bind(R.id.pay_way_view)
    PayWayView payWayView;
    @Bind(R.id.conform_recharge)
    TextView conformRecharge;

    private Context mContext;
    private IWalletPresenter presenter;
    private List<RechargeBean.Content.Recharge> recharges;
    private Intent intent;
    private RechargeCardAdapter adapter;
    private String rechargePolicyId;//充值 ID

    /**
     * A single map is reused: it is sent empty to request the card list, and getReq later
     * overwrites the same three keys on every confirm.
     */
    private Map<String, String> map = new ArrayMap<>();
    private PayWay payWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_recharge);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the payment-result event reaches this
        // screen only while it exists.
        EventBus.getDefault().register(this);//订阅
        mContext = this;
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        // Passes this as the CallbackPayWay; its onRequestPay stores the chosen way in payWay.
        payWayView.initPayView(this, PayWay.WechatPay, View.GONE);
        presenter = new WalletPresenter(this);
        presenter.onPostRechargeCardList(map);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE
                , View.GONE, View.GONE);
        titleBar.setTitleText(R.string.recharge_online);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.conform_recharge)
    public void onClick() {
        getReq();
    }

    @OnItemClick(R.id.recharge_card_grid)
    public void onItemClick(int position) {
        // Every card is cleared first so exactly one is flagged afterwards; tapping position 2
        // after position 0 leaves only index 2 selected.
        for (RechargeBean.Content.Recharge recharge : recharges) {
            recharge.setClick(false);
        }

        recharges.get(position).setClick(true);
        rechargePolicyId = recharges.get(position).getRechargePolicyId();//充值 ID
        // Redraws the grid so the adapter shows the new selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTradeListData(TradeBean tradeBean) {

    }

    @Override
    public void onRechargeCardData(RechargeBean bean) {
        // With an empty card list the grid is left unchanged.
        if (bean.getContent().getRecharge().size() > 0) {
            recharges = bean.getContent().getRecharge();
            adapter = new RechargeCardAdapter(mContext, recharges);
            rechargeCardGrid.setAdapter(adapter);
        }
    }

    @Override
    public void onWechatPayInfo(WechatPay pay) {
        CommonUtils.wechatPay(mContext, pay);
    }

    @Override
    public void onAliPayInfo(String payInfo) {
        // Both outcomes come back through ResultHandler, and success uses the same
        // toast-and-finish path as the bus event.
        AliPayUtil payUtil = new AliPayUtil(this, payInfo, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                wechatCallBack();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        payUtil.pay();
    }

    private void getReq() {
        // With no card chosen, no request is sent and the user is asked to pick a card instead.
        if (CommonUtils.checkStrNotNull(rechargePolicyId)) {
            map.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
            map.put("rechargePolicyId", rechargePolicyId);//充值 ID
            // payType carries the pay way's integer value as a string.
            map.put("payType", "" + payWay.getValue());
            requestPay();
        } else {
            T.showShort(mContext, "请选择充值卡");
        }
    }

    private void requestPay() {
        // Each of the two supported ways matches one branch, so one presenter request is sent per
        // confirm.
        if (payWay == PayWay.WechatPay) {
            presenter.onWechatPay(map);
        }
        if (payWay == PayWay.AliPay) {
            presenter.onAliPay(map);
        }
    }

    @Override
    public void onRequestPay(PayWay way) {
        payWay = way;
    }

    /**
     * Delivered on the main thread because the handler shows a toast and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent event) {
        L.i("paySuccess", "----------->" + event.getResultCode());
        wechatCallBack();
    }

    /**
     * Shared by both pay ways, the Alipay success handler and the bus event alike.
     */
    private void wechatCallBack() {
        T.showShort(mContext, "支付成功");
        finish();
    }
}
