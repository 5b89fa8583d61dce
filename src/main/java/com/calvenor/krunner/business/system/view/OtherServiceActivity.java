/*
 * Screen offering two further services, a violation list and a payment list, each with a badge
 * showing how many items are pending. getLayoutId and initView are overrides for CustomActivity
 * that give the layout and set up the title bar. Each time the screen comes to the front, onResume
 * asks the server for both counts and shows or hides the two badges. Tapping a row opens
 * ViolationListActivity or PaymentActivity, and onDestroy cancels requests tagged with this
 * activity.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.PaymentCount;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class OtherServiceActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.count_view)
    LinearLayout countView;
    @Bind(R.id.violation_view)
    RelativeLayout violationView;
    @Bind(R.id.payment_view)
    RelativeLayout paymentView;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.num_view)
    LinearLayout numView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_other_service;
    }

    @Override
    public void initView() {
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the counts are reloaded each time the user comes back
        // from one of the list screens.
        OkHttpUtils.getHttpParams(OtherServiceActivity.this, "mm/charge/queryOtherServiceCount", new OKHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                PaymentCount paymentCount = (PaymentCount) o;
                // A count of zero or less hides the badge rather than showing 0. For example,
                // carViolationCount 3 shows "3", and 0 hides countView.
                if (paymentCount.carViolationCount > 0) {
                    countView.setVisibility(View.VISIBLE);
                    // Appending "" turns the int into text; passing the int itself to setText
                    // would make it read as a string resource id.
                    count.setText(paymentCount.carViolationCount + "");
                } else {
                    countView.setVisibility(View.GONE);
                }
                if (paymentCount.mmChargeCount > 0) {
                    numView.setVisibility(View.VISIBLE);
                    num.setText(paymentCount.mmChargeCount + "");
                } else {
                    numView.setVisibility(View.GONE);
                }
            }
        }, AllEntity.ChargeCountEntity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, so none of their callbacks runs
        // against the views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    private void initTitle() {
        // Six visibility flags for the parts of the title bar; only the first and the third are
        // shown.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.other_service);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.violation_view, R.id.payment_view})
    public void onViewClicked(View view) {
        // Both rows share this handler, so the view id picks the target screen; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.violation_view:
                startActivity(new Intent(mContext, ViolationListActivity.class));
                break;
            case R.id.payment_view:
                startActivity(new Intent(mContext, PaymentActivity.class));
                break;
        }
    }
}
