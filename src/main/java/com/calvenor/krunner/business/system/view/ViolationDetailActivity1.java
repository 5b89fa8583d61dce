/*
 * Shows the full record of one violation handed over in the launching intent: photo cards, ticket
 * number, car, time, place, type, fine, status, department and the total amount due. initView
 * configures the title bar first and then fills every view from the Violation read under the
 * "violation" extra. That same object stays in a field so the title bar's right button can later
 * open an OrderDetailActivity for its billId. The service fee and late fee rows appear only when
 * those amounts are nonzero.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.business.system.adapter.CardPagerAdapter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.ScreenUtil;
import com.calvenor.krunner.widget.BezierViewPager;
import com.calvenor.krunner.widget.TitleBarView;

public class ViolationDetailActivity1 extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.pay_amt)
    TextView payAmt;
    @Bind(R.id.status)
    TextView status;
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
    @Bind(R.id.late_amt)
    TextView lateAmt;

    /**
     * Holds the launching intent after init, then is overwritten by the outgoing intent when the
     * right title button is tapped.
     */
    private Intent intent;
    private CardPagerAdapter adapter;
    /**
     * Set in init; the right-button click reads billId from it, so it depends on init having run.
     */
    private Violation violation;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_violation_finish;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.violation_detail);
        titleBar.setBtnRight(R.string.violation_search);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the intent field, replacing the launching intent read in init.
                intent = new Intent(mContext, OrderDetailActivity.class);
                // String concatenation puts the bill id in as a String extra under "orderId".
                intent.putExtra("orderId","" + violation.billId);
                mContext.startActivity(intent);
            }
        });

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init(){
        intent = getIntent();
        // Callers must put a Serializable Violation under "violation", as ViolationListActivity
        // does; every line below reads its fields.
        violation = (Violation) intent.getSerializableExtra("violation");
        // photos is a comma-separated list of image URLs; when empty the pager is left at the
        // visibility the layout gives it.
        if (!CommonUtils.isEmpty(violation.photos)) {
            String[] ret = violation.photos.split(",");
            adapter = new CardPagerAdapter(mContext);
            adapter.addImgUrlList(ret);
            // 10dp padding on the left, top and right and none at the bottom; with clipping to
            // padding turned off, neighbouring cards stay visible inside that padding.
            viewPager.setPadding(ScreenUtil.dp2px(mContext, 10), ScreenUtil.dp2px(mContext, 10),
                    ScreenUtil.dp2px(mContext, 10), 0);
            viewPager.setClipToPadding(false);
            viewPager.setAdapter(adapter);
            viewPager.showTransformer(0.2F);
            viewPager.setVisibility(View.VISIBLE);
        }
        // Concatenation turns the number into text, since passing a number straight to setText
        // would be read as a string resource id.
        violationNo.setText(""+violation.violationId);
        carNo.setText(violation.carNo);
        violationTime.setText(DateUtil.formatLongDate(violation.voilationTime, "yyyy-MM-dd HH:mm"));
        violationAddress.setText(violation.addr);
        violationItems.setText(violation.violationTypeName);
        // Shows the fine alone, with a leading label and the 元 unit.
        violationPunish.setText("罚"+violation.fineAmt+"元");
        status.setText(violation.violationStatus_Text);
        // The total is fine plus service fee plus late fee; for integer amounts 200, 20 and 0 the
        // text is "220元".
        payAmt.setText(String.valueOf(violation.fineAmt + violation.paymentFee + violation.lateFineAmt) + "元");
        collectionOrange.setText(violation.department);
        // The service fee row only becomes visible for a nonzero fee, otherwise it keeps the
        // layout's visibility; the late fee row below follows the same rule.
        if (violation.paymentFee != 0) {
            serviceFee.setVisibility(View.VISIBLE);
            serviceFee.setText("服务费" + violation.paymentFee + "元");
        }
        if (violation.lateFineAmt != 0) {
            lateAmt.setVisibility(View.VISIBLE);
            lateAmt.setText("滞纳金" + violation.lateFineAmt + "元");
        }
    }

}
