/*
 * Shows one approval request for a car order and lets an approver agree to it or refuse it.
 * initView reads payId and isAuditor from the launching intent, puts payId into the shared request
 * map and asks the presenter to query. initData takes the returned AuditOrderInfo, caches it in
 * auditOrder, fills the applicant, car and renewal or booking sections, and picks the audit-state
 * UI. Clicks on agree, refuse and the order-detail row read auditOrder and send the same map
 * through the presenter. Renewal replies come back through auditRenewalResult, which redraws via
 * agreeResult or refuseResult. The click handlers all dereference auditOrder, so they rely on
 * initData having run first.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AuditOrderInfo;
import com.calvenor.krunner.business.mine.contracts.OrderAuditContracts;
import com.calvenor.krunner.business.mine.model.OrderAuditModel;
import com.calvenor.krunner.business.mine.presenter.OrderAuditPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.AssignCarDialog;
import com.calvenor.krunner.widget.PromptDialog;
import com.calvenor.krunner.widget.TitleBarView;

public class OrderAuditActivity extends CustomActivity<OrderAuditPresenter, OrderAuditModel> implements OrderAuditContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.applicant)
    TextView applicant;
    @Bind(R.id.department)
    TextView department;
    @Bind(R.id.application_time)
    TextView applicationTime;
    @Bind(R.id.stroke_reason)
    TextView strokeReason;
    @Bind(R.id.stroke_remark)
    TextView strokeRemark;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_seat)
    TextView carSeat;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.car_pic)
    ImageView carPic;
    @Bind(R.id.car_view)
    RelativeLayout carView;
    @Bind(R.id.fetch_time)
    TextView fetchTime;
    @Bind(R.id.return_time)
    TextView returnTime;
    @Bind(R.id.reserve_length)
    TextView reserveLength;
    @Bind(R.id.reserve_view)
    LinearLayout reserveView;
    @Bind(R.id.renewal_days)
    TextView renewalDays;
    @Bind(R.id.renewal_return_time)
    TextView renewalReturnTime;
    @Bind(R.id.renewal_view)
    LinearLayout renewalView;
    @Bind(R.id.order_no)
    TextView orderNo;
    @Bind(R.id.look_order_info)
    LinearLayout lookOrderInfo;
    @Bind(R.id.audit_result)
    ImageView auditResult;
    @Bind(R.id.refuse)
    TextView refuse;
    @Bind(R.id.agree)
    TextView agree;
    @Bind(R.id.audit_button)
    LinearLayout auditButton;
    @Bind(R.id.renewal_fee)
    TextView renewalFee;
    @Bind(R.id.auditor)
    TextView auditor;
    @Bind(R.id.audit_time)
    TextView auditTime;
    @Bind(R.id.auditor_info)
    LinearLayout auditorInfo;
    @Bind(R.id.order_amt)
    TextView orderAmt;
    @Bind(R.id.audit_time_view)
    LinearLayout auditTimeView;
    /**
     * Holds the launch intent in initView and is later overwritten by the detail-screen intent in
     * onClick. payId and isAuditor are read before that happens, so the overwrite does not change
     * them.
     */
    private Intent intent;
    private int payId;
    /**
     * The single request body for every presenter call on this screen. It always carries payId.
     * After a renewal agree or refuse it also keeps isPass ("1" or "2") for any later call.
     */
    private JSONObject map = new JSONObject();
    /**
     * Stays null until initData runs, and every branch of onClick reads it.
     */
    private AuditOrderInfo auditOrder;
    /**
     * Defaults to true, both here and when the intent lacks the extra. Only an explicit false
     * shows the read-only pending view.
     */
    private boolean isAuditor = true;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_audit;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // A missing extra gives payId 0, which is still sent to the query.
        payId = intent.getIntExtra("payId", 0);
        isAuditor = intent.getBooleanExtra("isAuditor", true);
        map.put("payId", payId);
        mPresenter.queryInfo(map);
        initTitle();
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.order_audit);
        // The left image button closes this screen.
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.look_order_info, R.id.refuse, R.id.agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_order_info:
                // The detail screen opens only for order statuses 6, 7 or 9 as matched by
                // CommonUtils.isEquals. Any other status shows a toast instead.
                if (CommonUtils.isEquals(auditOrder.order.orderStatus, new int[]{6, 7, 9})) {
                    intent = new Intent(mContext, OrderDetailActivity.class);
                    // orderId is sent as a String built by concatenation, so 1024 becomes "1024".
                    // The type extra is always 2.
                    intent.putExtra("orderId", "" + auditOrder.order.orderId);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                } else {
                    T.showShort(mContext, "订单正在进行中");
                }

                break;
            case R.id.agree:
                // A type-2 order with belongTo 30 that is not a renewal needs a car assigned
                // first, so AssignCarDialog takes over with payId, orderId and this view. For
                // example, orderType 2, belongTo 30, chargeType 1 opens the dialog.
                if (auditOrder.order.orderType == 2 && auditOrder.belongTo == 30 && auditOrder.orderPay.chargeType != 5) {
                    AssignCarDialog assignCarDialog = new AssignCarDialog(mContext, payId, auditOrder.order.orderId, this);
                    assignCarDialog.show();
                } else {
                    // Renewals (chargeType 5) go to auditRenewal with isPass "1", and all others
                    // go to agreeQuest. For example, orderType 2, belongTo 30, chargeType 5 skips
                    // the dialog and lands here as a renewal.
                    if (auditOrder.orderPay.chargeType == 5) {
                        map.put("isPass", "1");
                        mPresenter.auditRenewal(map);
                    } else {
                        mPresenter.agreeQuest(map);
                    }
                }
                break;
            case R.id.refuse:
                // getDialog creates the PromptDialog once and shows it. Its title, message and
                // confirm action are set again on each refuse tap.
                getDialog();
                dialog.setTitleText(R.string.refuse);
                dialog.setMessageText(R.string.refuse_prompt);
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent until the user confirms. A renewal posts isPass "2" to
                        // auditRenewal, any other charge type calls refuseQuest, and the dialog is
                        // then cancelled.
                        if (auditOrder.orderPay.chargeType == 5) {
                            map.put("isPass", "2");
                            mPresenter.auditRenewal(map);
                        } else {
                            mPresenter.refuseQuest(map);
                        }
                        dialog.cancel();
                    }
                });
                break;
        }
    }

    @Override
    public void initData(AuditOrderInfo content) {
        // Cached so that onClick can read order, orderPay and belongTo later.
        auditOrder = content;
        applicant.setText(content.applyInfo.applyUser);
        department.setText(content.applyInfo.deptName);
        applicationTime.setText(DateUtil.formatStrDate(content.applyInfo.applyTime, "yyyy-MM-dd HH:mm"));
        strokeReason.setText(content.orderPay.requestType);
        strokeRemark.setText(content.orderPay.requestDescr);
        // Status 4 takes precedence, so that order shows the renewal section even when orderType
        // is 2. Only otherwise does a type-2 order show the booking section, and other orders show
        // neither. The car section is shown in every case.
        if (content.order.orderStatus == 4) {
            showRenewalView(content.orderPay, content.order);
        } else if (content.order.orderType == 2) {
            showDailyView(content.order);
        }
        showCarView(content.car, content.order);
        // Status 1 shows the buttons to an auditor, or shows the status text and auditor name to
        // anyone else. Statuses 3 and 4 reuse the reply renderers. Any other value leaves this
        // area as the layout has it.
        if (content.orderPay.auditStatus == 1) {
            if (isAuditor) {
                auditButton.setVisibility(View.VISIBLE);
            } else {
                titleBar.setTitleText(content.orderPay.auditStatus_Text);
                auditorInfo.setVisibility(View.VISIBLE);
                auditor.setText(content.auditInfo.auditUser);
            }
        } else if (content.orderPay.auditStatus == 3) {
            agreeResult(content);
        } else if (content.orderPay.auditStatus == 4) {
            refuseResult(content.auditInfo);
        }
    }

    private void showRenewalView(AuditOrderInfo.OrderPay orderPay, AuditOrderInfo.Order order) {
        // renewDays plus "天", so 3 shows "3天". The return time shown is the order's end time.
        renewalDays.setText(orderPay.renewDays + "天");
        renewalReturnTime.setText(DateUtil.formatLongDate(order.orderEndTime, "yyyy-MM-dd HH:mm"));
        renewalFee.setText(String.valueOf(orderPay.payAmt));
        renewalView.setVisibility(View.VISIBLE);
    }

    private void showCarView(AuditOrderInfo.Car car, AuditOrderInfo.Order order) {
        carType.setText(car.carTypeName);
        carSeat.setText(car.seatNum_Text);
        // orderType 1 shows a mileage-plus-minute price built by CommonUtils.billingStr. Every
        // other type shows a day rate, so dayPrice 120 shows "120元/天".
        if (order.orderType == 1) {
            price.setText(CommonUtils.billingStr(String.valueOf(order.mileagePrice), String.valueOf(order.minutePrice)));
        } else {
            price.setText(order.dayPrice + "元/天");
        }
        // photos is appended to API.IMAGE_URL and the image is loaded as a bitmap into carPic.
        Glide.with(mContext).load(API.IMAGE_URL + car.photos).asBitmap().into(carPic);
        carView.setVisibility(View.VISIBLE);
    }

    private void showDailyView(AuditOrderInfo.Order order) {
        fetchTime.setText(DateUtil.formatLongDate(order.orderStartTime, "yyyy-MM-dd HH:mm"));
        returnTime.setText(DateUtil.formatLongDate(order.orderEndTime, "yyyy-MM-dd HH:mm"));
        // orderDays plus "天", so 2 shows "2天". orderAmt is shown as its plain String value.
        reserveLength.setText(order.orderDays + "天");
        orderAmt.setText(String.valueOf(order.orderAmt));
        reserveView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refuseResult(AuditOrderInfo.AuditInfo auditInfo) {
        titleBar.setTitleText(R.string.order_audit_refuse);
        auditResult.setVisibility(View.VISIBLE);
        auditResult.setImageResource(R.mipmap.icon_refuse);
        auditButton.setVisibility(View.GONE);
        auditorInfo.setVisibility(View.VISIBLE);
        auditor.setText(auditInfo.auditUser);
        auditTimeView.setVisibility(View.VISIBLE);
        auditTime.setText(DateUtil.formatLongDate(auditInfo.auditTime, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void agreeResult(AuditOrderInfo order) {
        // Same layout change as refuseResult but with the agree icon. It also reveals the
        // order-detail row, using the same 6, 7 or 9 check that onClick applies.
        titleBar.setTitleText(R.string.order_audit_agree);
        auditResult.setVisibility(View.VISIBLE);
        auditResult.setImageResource(R.mipmap.icon_agree);
        auditButton.setVisibility(View.GONE);
        auditorInfo.setVisibility(View.VISIBLE);
        auditor.setText(order.auditInfo.auditUser);
        auditTimeView.setVisibility(View.VISIBLE);
        auditTime.setText(DateUtil.formatLongDate(order.auditInfo.auditTime, "yyyy-MM-dd HH:mm"));
        if (CommonUtils.isEquals(order.order.orderStatus, new int[]{6, 7, 9})) {
            lookOrderInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void auditRenewalResult(AuditOrderInfo auditOrder) {
        if (auditOrder.orderPay.auditStatus == 3) {
            agreeResult(auditOrder);
        } else if (auditOrder.orderPay.auditStatus == 4) {
            refuseResult(auditOrder.auditInfo);
        }
    }

    /**
     * Created lazily in getDialog and reused for every refuse tap.
     */
    private PromptDialog dialog;

    private void getDialog() {
        if (dialog == null) {
            dialog = new PromptDialog(mContext);
        }
        dialog.show();
    }
}
