/*
 * Shows a top-right dialog menu of order actions; which entries appear depends on the order passed
 * to setParent. onCreate sets the layout, binds the entry views and attaches their click handlers,
 * and setParent then shows or hides entries based on the order's status and type. The handlers
 * open the cancellation, renewal, driving guide or license photo screens and pass order fields as
 * intent extras. Renewal checks with the server first. All handlers read the shared order field,
 * so they act on the order most recently passed to setParent.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.DriveLicenseActivity;
import com.calvenor.krunner.business.activity.GuideDetailActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.immediately.view.impl.CancelOrderActivity;
import com.calvenor.krunner.business.reserve.view.impl.RenewalActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.T;

/**
 *  描述：取消订单自定义右键view
 */
public class CustomItemView extends AlertDialog{
    @Bind(R.id.cancel_order)
    TextView cancelOrder;
    @Bind(R.id.driving_guide)
    TextView drivingGuide;
    @Bind(R.id.parent_view)
    LinearLayout parentView;
    @Bind(R.id.license_photo)
    TextView licensePhoto;
    @Bind(R.id.renewal)
    TextView renewal;
    private Context mContext;
    private Intent intent;
    private OrderDb order;
    public CustomItemView(Context context,int customDialog) {
        super(context,customDialog);
        mContext = context;
        // This gravity pins the dialog window to the top-right corner of the screen.
        getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_right_view);
        // Binding must follow setContentView, because the views have to be inflated before they
        // can be looked up. The fields stay null until onCreate runs.
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * 根据订单状态设置菜单项的显示
     * */
    public void setParent(OrderDb order){
        // Call this only after onCreate has run, which happens when the dialog is shown or
        // created; before that the entry fields are null and this method would throw. An empty
        // order leaves all visibility unchanged.
        this.order = order;
        if(!CommonUtils.isEmpty(order)){
            cancelOrder.setVisibility(View.VISIBLE);
            renewal.setVisibility(View.GONE);
            licensePhoto.setVisibility(View.GONE);
            // Example: status 4 with type 2 shows license photo and renewal and hides cancel.
            // Status 4 with any other type shows only license photo. Any status other than 4 shows
            // only cancel.
            if(order.orderStatus==4){
                cancelOrder.setVisibility(View.GONE);
                licensePhoto.setVisibility(View.VISIBLE);
                if(order.orderType==2){
                    renewal.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    public void initEvent() {
        // The driving guide entry is hidden here, and setParent does not change its visibility.
        drivingGuide.setVisibility(View.GONE);
        //取消订单
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the menu before the next screen starts. The isOfficialOrder
                // extra is added only when requestType is non-empty, so the receiving screen sees
                // it only for orders that carry a request type.
                cancel();
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId",order.orderId);
                intent.putExtra("orderType",order.orderType);
                if(!CommonUtils.isEmpty(order.requestType)){
                    intent.putExtra("isOfficialOrder",true);
                }
                mContext.startActivity(intent);
            }
        });

        //订单续租
        renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                JSONObject params = new JSONObject();
                params.put("orderId", order.orderId);
                // Asks the server about renewal for this order before anything opens.
                // RenewalActivity opens only on success; on error the server's message appears as
                // a long toast and the menu stays closed.
                OkHttpUtils.postJSonParams(this, "rent/order/queryRenewSumAndTimeout", params, new OKHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        intent = new Intent(mContext, RenewalActivity.class);
                        intent.putExtra("order", order);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        T.showLong(mContext,errorMessage);
                    }
                }, AllEntity.EmptyEntity.class);
            }
        });
        //驾驶指南
        drivingGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                // Returns without doing anything when the order or its car type id is empty, or
                // when no car type row matches. The id is turned into a string for the lookup.
                if(CommonUtils.isEmpty(order)||CommonUtils.isEmpty(order.carTypeId)){
                    return;
                }
                CarTypeDb db = CarTypeDbUtil.queryById(order.carTypeId+"");
                if(db==null){
                    return;
                }
                intent = new Intent(mContext, GuideDetailActivity.class);
                intent.putExtra("name",db.carTypeName);
                intent.putExtra("url",db.guidePhoto_path);
                mContext.startActivity(intent);
            }
        });
        //驾驶证照片
        licensePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext,DriveLicenseActivity.class);
                intent.putExtra("licensePhoto",order.licensePhoto_path);
                mContext.startActivity(intent);
            }
        });
    }
}
