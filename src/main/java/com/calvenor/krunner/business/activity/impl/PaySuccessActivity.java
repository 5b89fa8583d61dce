/*
 * Shows the payment-complete screen for an order and sends the user on from it. onCreate binds the
 * views first. init then reads orderId, payAmt and an order-type flag from the launching Intent
 * and sets which views show. initTitle configures the title bar from that same flag, so init has
 * to run before it. The right title button opens the daily find or rent screen and the look_info
 * view opens the order details; both pass orderId and finish this screen, while the left button
 * only finishes it.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.reserve.view.impl.CarFindDailyActivity;
import com.calvenor.krunner.business.reserve.view.impl.CarRentDailyActivity;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 支付完成页面
 */
public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.line_text_view)
    LineTextView lineTextView;
    @Bind(R.id.total_cost)
    TextView totalCost;
    @Bind(R.id.look_info)
    TextView lookInfo;
    @Bind(R.id.gasoline)
    TextView gasoline;
    @Bind(R.id.pm)
    TextView pm;
    @Bind(R.id.tree)
    TextView tree;
    @Bind(R.id.p_stroke_info)
    LinearLayout pStrokeInfo;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.prompt)
    LinearLayout prompt;

    /**
     * Holds this activity so listener code can build Intents; it is set in onCreate before any
     * listener can fire.
     */
    private Context mContext;
    private String orderId;
    private OrderFlagEnums flag;
    /**
     * Reused: it first holds the launching Intent in init and is then replaced by each outgoing
     * Intent.
     */
    private Intent intent;
    private String payAmt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_pay_success);
        ButterKnife.bind(this);
        mContext = this;

        init();
        initTitle();
    }

    private void initTitle() {
        // Daily and renewal orders differ from the others only in the fifth argument: View.VISIBLE
        // instead of View.GONE.
        if (flag == OrderFlagEnums.DailyFlag || flag == OrderFlagEnums.RenewalFlag) {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        } else {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        titleBar.setTitleText(R.string.pay_order);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRight(R.string.return_stroke);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag other than DailyFlag, hourly included, leads to CarRentDailyActivity.
                if (flag == OrderFlagEnums.DailyFlag) {
                    intent = new Intent(mContext, CarFindDailyActivity.class);
                } else {
                    intent = new Intent(mContext, CarRentDailyActivity.class);
                }
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });
    }

    private void init() {
        lineTextView.setText(R.string.pay_success);
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        payAmt = intent.getStringExtra("payAmt");
        // Without a flag extra the order is treated as HourlyFlag, which shows lookInfo below.
        flag = OrderFlagEnums.forValue(intent.getIntExtra("flag", OrderFlagEnums.HourlyFlag.getValue()));
        L.i("flag", flag.getValue() + flag.getText());
        // lookInfo shows only for hourly and exceed orders; pStrokeInfo is hidden on both paths.
        if ((flag == OrderFlagEnums.HourlyFlag || flag == OrderFlagEnums.ExceedFlag)) {
            visibleView();
        } else {
            goneView();
        }
        // Only daily orders force prompt visible; for other flags it keeps whatever visibility the
        // layout gives it.
        if(flag == OrderFlagEnums.DailyFlag) {
            prompt.setVisibility(View.VISIBLE);
        }
        // The amount is shown exactly as passed in, with no formatting.
        totalCost.setText(payAmt);

    }

    private void goneView() {
        lookInfo.setVisibility(View.GONE);
        pStrokeInfo.setVisibility(View.GONE);
    }

    private void visibleView() {
        lookInfo.setVisibility(View.VISIBLE);
        pStrokeInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.look_info)
    public void onClick() {
        intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
}
