/*
 * Reads the order id from the starting intent and offers two ways out: opening OrderDetailActivity
 * for that id, or simply closing. Both actions and the title bar's back button finish this screen,
 * so it never stays on the back stack once the user leaves it.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Shown after an order has been rated: thanks the user and offers the order detail or a way back.
 */
public class OrderFinishActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.look_order)
    TextView lookOrder;
    @Bind(R.id.finish_done)
    TextView finishDone;
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_finish;
    }

    @Override
    public void initView() {
        // The id is kept only to pass on to the detail screen; a missing extra is passed on as
        // null.
        orderId = getIntent().getStringExtra("orderId");
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText("评价完成");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.look_order, R.id.finish_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_order:
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Finishing right after startActivity means going back from the detail screen
                // skips this one.
                finish();
                break;
            case R.id.finish_done:
                finish();
                break;
        }
    }
}
