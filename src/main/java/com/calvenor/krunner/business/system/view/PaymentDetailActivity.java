/*
 * Detail of one charge, loaded by the chargeId extra, with a pay-now flow for charges not yet
 * paid. init reads the id, asks the presenter for the record and registers with EventBus.
 * initDetail then fills the views and, for payStatus 1, prepares the JSON body that later payment
 * requests extend. Pay now shows a PayWayDialog, whose choice comes back in onRequestPay and is
 * sent to the presenter; the reply arrives in initWechatPay or initAliPayInfo, which close the
 * dialog and start that payment. The screen finishes on success, either from the AliPay result
 * handler or from an Integer event posted with 0.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Payment;
import com.calvenor.krunner.business.beans.PaymentExData;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.system.contracts.PaymentContracts;
import com.calvenor.krunner.business.system.model.PaymentModel;
import com.calvenor.krunner.business.system.presenter.PaymentPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class PaymentDetailActivity extends CustomActivity<PaymentPresenter, PaymentModel> implements PaymentContracts.View, PayWayDialog.CallbackPayWay {


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.pay_amt)
    TextView payAmt;
    @Bind(R.id.pay_method)
    TextView payMethod;
    @Bind(R.id.pay_time)
    TextView payTime;
    @Bind(R.id.pay_info)
    LinearLayout payInfo;
    @Bind(R.id.charge_amt)
    TextView chargeAmt;
    @Bind(R.id.pay_now)
    TextView payNow;
    @Bind(R.id.pay_view)
    LinearLayout payView;
    @Bind(R.id.bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.add_time)
    TextView addTime;
    @Bind(R.id.pay_status)
    TextView payStatus;
    @Bind(R.id.charge_content)
    TextView chargeContent;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.car_no)
    TextView carNo;
    @Bind(R.id.amt)
    TextView amt;
    @Bind(R.id.descr)
    TextView descr;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.late_fee)
    TextView lateFee;

    private HttpParams params;
    private Intent intent;
    /**
     * Id from the launching intent, 0 if the extra is absent. It is sent as the query id and as
     * chargeId in the payment body.
     */
    private int chargeId;

    private PayWayDialog payWayDialog;

    /**
     * Body for payment requests. It is created only for an unpaid charge in initDetail, and
     * onRequestPay adds payType to it.
     */
    private JSONObject object;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_payment_detail;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.need_payment);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        chargeId = intent.getIntExtra("chargeId", 0);
        params = new HttpParams();
        params.put("id", chargeId);
        mPresenter.queryById(params);

        // Registered here and unregistered in onDestroy, so helloEventBus receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initList(List<Payment> list, PaymentExData paymentExData) {

    }

    @Override
    public void initWechatPay(WechatPay wechatPay) {
        // Closes the pay-way dialog opened in onViewClicked before handing over to the WeChat
        // payment.
        payWayDialog.cancel();
        CommonUtils.wechatPay(mContext, wechatPay);
    }

    @Override
    public void initAliPayInfo(String s) {
        payWayDialog.cancel();
        // The string from the presenter is passed to AliPayUtil as it is. successful finishes this
        // screen, while failed keeps it open so the user can try again.
        AliPayUtil aliPayUtil = new AliPayUtil(PaymentDetailActivity.this, s, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                T.showShort(mContext, "支付成功");
                finish();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        aliPayUtil.pay();
    }

    @Override
    public void initDetail(Payment payment) {
        // payStatus 1 is the only value that shows the pay section; any other value shows when and
        // how the charge was paid.
        if (payment.payStatus == 1) {
            payView.setVisibility(View.VISIBLE);
            payInfo.setVisibility(View.GONE);
            chargeAmt.setText(payment.chargeAmt + "");

            object = new JSONObject();
            object.put("chargeId", chargeId);
        } else {
            payView.setVisibility(View.GONE);
            payInfo.setVisibility(View.VISIBLE);
            payAmt.setText(payment.payAmt + "");
            payMethod.setText("(" + payment.payMethod_Text + ")");
            payTime.setText(DateUtil.formatLongDate(payment.payTime, "yyyy年MM月dd日 HH:mm"));
        }

        addTime.setText(DateUtil.formatLongDate(payment.addTime, "yyyy-MM-dd HH:mm"));
        payStatus.setText(payment.payStatus_Text);
        chargeContent.setText(payment.chargeContent);
        orderId.setText(payment.orderId);
        carNo.setText(payment.carNo);
        lateFee.setText(payment.lateAmt + "元");
        // Evaluation runs left to right, so chargeAmt and lateAmt are added before any text is
        // joined. Numeric amounts 100 and 5 give "105元", not "1005元".
        amt.setText(payment.chargeAmt + payment.lateAmt + "" + "元");
        descr.setText(payment.chargeDescr);

        // Each photo URL is API.IMAGE_URL followed by the stored path. Glide.with(this) ties the
        // load to this activity's lifecycle.
        Glide.with(this)
                .load(API.IMAGE_URL + payment.chargePhoto1_path)
                .into(image);
        Glide.with(this)
                .load(API.IMAGE_URL + payment.chargePhoto2_path)
                .into(image1);
    }

    @OnClick(R.id.pay_now)
    public void onViewClicked() {
        // The dialog is created once and reused on later taps.
        if (payWayDialog == null) {
            payWayDialog = new PayWayDialog(mContext, this);
        }
        payWayDialog.show();
        payWayDialog.setBalanceVisibility(View.GONE);
    }

    @Override
    public void onRequestPay(PayWay payWay) {
        // Only WechatPay and AliPay send a request, and each writes its own value into payType on
        // the shared object first. Any other way does nothing.
        if (payWay == PayWay.WechatPay) {
            object.put("payType", PayWay.WechatPay.getValue());
            mPresenter.queryWechatPay(object);
        } else if (payWay == PayWay.AliPay) {
            object.put("payType", PayWay.AliPay.getValue());
            mPresenter.queryAliPay(object);
        }
    }

    /**
     * 支付成功的回调
     *
     * @param code 0 成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer code) {
        // Only code 0 ends the screen; any other code leaves it open.
        if (code == 0) {
            T.showShort(mContext, "支付成功");
            finish();
        }
    }
}
