/*
 * Shows one traffic violation passed in through the intent, with its photos as a card pager. It
 * offers either offline handling or paying by WeChat or Alipay. init fills the views and puts the
 * violation id into the request object. A pay choice adds payType to that object and goes to the
 * presenter, which answers through initWechactPayInfo or initAliPayInfo. Success from the Alipay
 * handler or from the event bus ends in paySuccess.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.system.adapter.CardPagerAdapter;
import com.calvenor.krunner.business.system.contracts.ViolationDetailContracts;
import com.calvenor.krunner.business.system.model.ViolationDetailModel;
import com.calvenor.krunner.business.system.presenter.ViolationDetailPresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.ScreenUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.BezierViewPager;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ViolationDetailActivity extends CustomActivity<ViolationDetailPresenter, ViolationDetailModel> implements ViolationDetailContracts.View, PayWayDialog.CallbackPayWay {

    /**
     * Request body shared by both payment calls. violationId is put once in init, and payType is
     * overwritten on each pay choice, so a later choice replaces an earlier one.
     */
    private JSONObject object = new JSONObject();
    private Intent intent;
    private Violation violation;
    private CardPagerAdapter adapter;
    private PayWayDialog payWayDialog;
    /**
     * Number of working days shown in the offline dialog text; it defaults to 7 when the caller
     * passes no days extra.
     */
    private int days;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.violation_items)
    TextView violationItems;
    @Bind(R.id.violation_punish)
    TextView violationPunish;
    @Bind(R.id.service_fee)
    TextView serviceFee;
    @Bind(R.id.violation_no)
    TextView violationNo;
    @Bind(R.id.violation_time)
    TextView violationTime;
    @Bind(R.id.car_no)
    TextView carNo;
    @Bind(R.id.violation_address)
    TextView violationAddress;
    @Bind(R.id.collection_orange)
    TextView collectionOrange;
    @Bind(R.id.view_pager)
    BezierViewPager viewPager;
    @Bind(R.id.do_by_self)
    Button doBySelf;
    @Bind(R.id.do_by_server)
    Button doByServer;
    @Bind(R.id.late_amt)
    TextView lateAmt;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_violation_detail;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of init, so payment events stop reaching this
        // screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.violation_detail);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        violation = (Violation) intent.getSerializableExtra("violation");
        days = intent.getIntExtra("days", 7);
        // Photos arrive as one comma-separated string; for example, a.jpg,b.jpg gives two pages.
        // When the string is empty, the pager is neither set up nor made visible here.
        if (!CommonUtils.isEmpty(violation.photos)) {
            String[] photos = violation.photos.split(",");
            adapter = new CardPagerAdapter(mContext);
            adapter.addImgUrlList(photos);
            // 10dp padding on the left, top and right, with clipping turned off, lets neighbouring
            // cards be drawn inside the padding around the current one.
            viewPager.setPadding(ScreenUtil.dp2px(mContext, 10), ScreenUtil.dp2px(mContext, 10), ScreenUtil.dp2px(mContext, 10), 0);
            viewPager.setClipToPadding(false);
            viewPager.setAdapter(adapter);
            viewPager.showTransformer(0.2f);
            viewPager.setVisibility(View.VISIBLE);
        }

        object.put("violationId", violation.violationId);
        carNo.setText(violation.carNo);
        violationNo.setText("" + violation.violationId);
        violationTime.setText(DateUtil.formatLongDate(violation.voilationTime, "yyyy-MM-dd HH:mm"));
        violationAddress.setText(violation.addr);
        violationItems.setText(violation.violationTypeName);
        violationPunish.setText("罚" + violation.fineAmt + "元");
        serviceFee.setText("服务费" + violation.paymentFee + "元");
        // The late-fee line is filled and shown only for a non-zero lateFineAmt; otherwise it
        // keeps the visibility set in the layout.
        if (violation.lateFineAmt != 0) {
            lateAmt.setText("滞纳金" + violation.lateFineAmt + "元");
            lateAmt.setVisibility(View.VISIBLE);
        }
        collectionOrange.setText(violation.department);

        // Registration comes after the violation and views are set, so helloEventBus always finds
        // violation loaded.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.do_by_self, R.id.do_by_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.do_by_self:
                showOfflineDialog();
                break;
            case R.id.do_by_server:
                showPayWayDialog();
                break;
        }
    }

    private void showOfflineDialog() {
        // getPromptDialog prepares the dialog field used below. Its confirm button only closes it,
        // while the contact button also calls CommonUtils.phoneCheck.
        getPromptDialog();
        dialog.setCancelable(true);
        dialog.setTitleText(R.string.offline_processing);
        // days is spliced into the text, so with the default of 7 the message names 7 working
        // days.
        dialog.setRemarkText("线下自行处理请在收到违章 " + days + "个工作日内，联系悦行客服，悦行将提供车辆相关证件，协助用户完成交通违章的处理～");
        dialog.setPrompt("此过程中产生的其他费用由个人承担");
        dialog.setSureText(R.string.i_known);
        dialog.setCancelText(R.string.contact_server);

        dialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.cancelSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                CommonUtils.phoneCheck(ViolationDetailActivity.this);
            }
        });
    }

    private void showPayWayDialog() {
        // The dialog is created once and reused, and the balance option is hidden again after
        // every show.
        if (payWayDialog == null) {
            payWayDialog = new PayWayDialog(mContext, this);
        }
        payWayDialog.show();
        payWayDialog.setBalanceVisibility(View.GONE);
    }

    @Override
    public void onRequestPay(PayWay payWay) {
        // Only WechatPay and AliPay send a request; any other PayWay leaves object unchanged and
        // does nothing.
        if (payWay == PayWay.WechatPay) {
            object.put("payType", PayWay.WechatPay.getValue());
            mPresenter.violationWechactpay(object);
        } else if (payWay == PayWay.AliPay) {
            object.put("payType", PayWay.AliPay.getValue());
            mPresenter.violationAlipay(object);
        }
    }

    @Override
    public void initWechactPayInfo(WechatPay pay) {
        // Called by the presenter with the order data. It closes the pay dialog and hands off to
        // CommonUtils.wechatPay. No result comes back here, so in this screen success on this path
        // is seen only through helloEventBus.
        payWayDialog.cancel();
        CommonUtils.wechatPay(mContext, pay);
    }

    @Override
    public void initAliPayInfo(String info) {
        payWayDialog.cancel();
        // Both outcomes show a toast. Success also runs paySuccess, while failure leaves the
        // screen open so another pay choice can be made.
        AliPayUtil aliPay = new AliPayUtil(this, info, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                T.showShort(mContext, "支付成功");
                paySuccess();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        aliPay.pay();
    }

    /**
     * 支付结果事件，0 表示支付成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer position) {
        // Only 0 counts as success; every other value is ignored without a message.
        if (position == 0) {
            T.showShort(mContext, "支付成功");
            paySuccess();
        }
    }

    private void paySuccess() {
        // The status text is set on the violation before it is passed to ViolationDetailActivity1,
        // and finish removes this screen so going back does not return to it.
        violation.violationStatus_Text = "已处理";
        intent = new Intent(mContext, ViolationDetailActivity1.class);
        intent.putExtra("violation", violation);
        startActivity(intent);
        finish();
    }
}
