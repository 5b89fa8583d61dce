/*
 * Collects why a car could not be charged and sends it as feedback, then returns the car when the
 * screen was started for a return. The user picks at most one of four preset reasons through
 * toggleReason and may type extra text, and submit posts both through the presenter. When the
 * feedback succeeds, an isReturn launch loads the order, asks for confirmation if the order has a
 * requestType, and sends stopRent over CarControlWS. Any other launch finishes every activity in
 * chargeActivityList. Car results delete the local order and request a refreshed order from an
 * endpoint chosen by order type, ending in updateOrder.
 */
package com.calvenor.krunner.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.rent.contracts.SimpleOrderContracts;
import com.calvenor.krunner.business.rent.model.SimpleOrderModel;
import com.calvenor.krunner.business.rent.presenter.SimpleOrderPresenter;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.command.CarControlWSResult;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.widget.TitleBarView;

public class CanNotChargeActivity extends CustomActivity<SimpleOrderPresenter, SimpleOrderModel> implements CarControlWSResult, SimpleOrderContracts.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.reason1)
    TextView reason1;
    @Bind(R.id.reason2)
    TextView reason2;
    @Bind(R.id.reason3)
    TextView reason3;
    @Bind(R.id.reason4)
    TextView reason4;
    @Bind(R.id.random_reason)
    EditText randomReason;
    @Bind(R.id.submit)
    TextView submit;
    private Intent intent;
    private int orderId;
    private OrderDb order;
    private boolean isReturn;
    /**
     * Single-selection state: selectView is the highlighted reason and selectId its view id, or
     * null and 0 when nothing is chosen.
     */
    private TextView selectView;
    private int selectId = 0;
    /**
     * Holds orderId as a string; it is filled in initView and reused for each updateOrder request.
     */
    JSONObject orderIdParams = new JSONObject();
    /**
     * Created lazily in returnCar and released and nulled in onStop, so a return after the screen
     * has stopped opens a new connection.
     */
    private CarControlWS controlWS;


    @Override
    public int getLayoutId() {
        return R.layout.layout_activivty_cannot_charge;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Defaults to 0 when the launching intent has no orderId extra.
        orderId = intent.getIntExtra("orderId", 0);
        isReturn = intent.getBooleanExtra("isReturn", false);
        initTitle();
        // Registered so the feedback and failure paths can finish every charge-flow activity at
        // once.
        AllActivitys.chargeActivityList.add(this);

        orderIdParams.put("orderId", orderId + "");
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.electricize);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason4, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.reason1:
                toggleReason(reason1, R.id.reason1);
                break;
            case R.id.reason2:
                toggleReason(reason2, R.id.reason2);
                break;
            case R.id.reason3:
                toggleReason(reason3, R.id.reason3);
                break;
            case R.id.reason4:
                toggleReason(reason4, R.id.reason4);
                break;
            case R.id.submit:
                // Submitting needs a chosen reason or non-blank typed text. Whitespace alone trims
                // to empty and is rejected.
                if (CommonUtils.isEmpty(selectView) && CommonUtils.isEmpty(randomReason.getText().toString().trim())) {
                    com.calvenor.krunner.utils.T.showLong(mContext, "请选择原因或者填写其他原因");
                    return;
                }
                JSONObject params = new JSONObject();
                params.put("orderId", orderId + "");
                params.put("feedbackType", "1");
                // The comment is the typed text alone, or else the reason text, a semicolon and
                // the typed text. With reason text A and nothing typed, it becomes "A;".
                if (CommonUtils.isEmpty(selectView)) {
                    params.put("comment", randomReason.getText().toString().trim());
                } else {
                    params.put("comment", selectView.getText().toString() + ";" + randomReason.getText().toString().trim());
                }
                mPresenter.addFeedback(params);
                // Disabled to block repeat submits; onError enables it again.
                submit.setEnabled(false);
                break;
        }
    }

    /**
     * Highlights the tapped reason and reverts any earlier one, or clears the selection when the
     * selected reason is tapped again. Example: with reason1 chosen, tapping reason3 greys reason1
     * and sets selectId to reason3's id. Tapping reason3 again takes the else branch and resets
     * the state to null and 0.
     */
    private void toggleReason(TextView textView, int id) {
        if ((selectId == 0 && CommonUtils.isEmpty(selectView)) || (id != selectId)) {
            textView.setBackgroundResource(R.drawable.shape_round_orange_18);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            if (selectView != null) {
                selectView.setBackgroundResource(R.drawable.shape_round_f0_18);
                selectView.setTextColor(mContext.getResources().getColor(R.color.second_gray));
            }
            selectId = id;
            selectView = textView;
        } else {
            textView.setBackgroundResource(R.drawable.shape_round_f0_18);
            textView.setTextColor(mContext.getResources().getColor(R.color.second_gray));
            selectId = 0;
            selectView = null;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the car connection whenever the screen stops; nulling it makes returnCar build
        // a new one.
        if (controlWS != null) {
            controlWS.onDestroy();
            controlWS = null;
        }
    }

    //去还车
    private void returnCar() {
        if (progressDialog == null) {
            initDialog();
        }
        // Checked again because the dialog is shown only if initDialog produced one.
        if (progressDialog != null) {
            progressDialog.setMessage("正在还车");
            progressDialog.show();
        }
        submit.setEnabled(false);
        if (controlWS == null)
            controlWS = new CarControlWS(this);
        // Relies on order having been set by initOrderInfo, which leads here through
        // checkOfficialAndReturn; the only other caller is the retry in onControlError.
        controlWS.stopRent(order);
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Lets the user submit again after a failed request.
        submit.setEnabled(true);
    }

    @Override
    public void initAddFeedbackResult() {

        // Feedback succeeded. A return launch goes on to fetch the order for the return; any other
        // launch thanks the user and closes all charge-flow activities.
        if (isReturn) {
            JSONObject orderParams = new JSONObject();
            orderParams.put("orderId", orderId + "");
            mPresenter.loadOrderInfo(orderParams);
        } else {
            com.calvenor.krunner.utils.T.showLong(mContext, "感谢您的反馈");
            for (Activity activity : AllActivitys.chargeActivityList) {
                activity.finish();
            }
        }
    }


    /**
     * This screen only sends stopRent, so the other car-command results need no handling here.
     */
    @Override
    public void onOpenSuccess() {

    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onHonkSuccess() {

    }

    @Override
    public void onStopRentSuccess() {
        // Ends the car connection and deletes the locally stored order before asking the server
        // for the updated order. An hourly order uses the hourly query path, and any other type
        // uses the daily one.
        controlWS.onDestroy();
        OrderDbUtil.delete();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (order.orderType == OrderTypeEnums.HOURLY.getValue()) {
            mPresenter.updateOrder(orderIdParams,"rent/order/queryHourlyOrder");
        } else {
            mPresenter.updateOrder(orderIdParams,"rent/order/queryDailyOrder");
        }
    }

    @Override
    public void onOrderFailed() {
        // Even when the order fails, the local order is deleted and the order is refreshed, but
        // the progress dialog is not closed here.
        controlWS.onDestroy();
        OrderDbUtil.delete();
        if (order.orderType == OrderTypeEnums.HOURLY.getValue()) {
            mPresenter.updateOrder(orderIdParams,"rent/order/queryHourlyOrder");
        } else {
            mPresenter.updateOrder(orderIdParams,"rent/order/queryDailyOrder");
        }
    }


    @Override
    public void onCarIsLineDown() {
        // Only hides the progress dialog; submit stays disabled.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onControlError() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        getPromptDialog();
        dialog.setCancelable(false);
        dialog.setTitleText(R.string.return_prompt);
        dialog.setMessageText("还车失败");

        dialog.setCancelText("取消");
        dialog.setSureText("继续");
        dialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                returnCar();
            }
        });
        dialog.cancelSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                controlWS.onDestroy();
                intent = new Intent(mContext, ReturnAndChargeActivity.class);
                intent.putExtra("isChargeSuccess", false);
                intent.putExtra("orderId", orderId);

                startActivity(intent);
                for (Activity activity : AllActivitys.chargeActivityList) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onShowMsg(String msg) {
        com.calvenor.krunner.utils.T.showLong(mContext, msg);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initOrderInfo(OrderDb order) {
        this.order = order;
        // No dialog or car command is started once the activity is finishing.
        if (!isFinishing()) {
            checkOfficialAndReturn();
        }
    }

    @Override
    public void updateOrder(OrderDb order) {
        // Stamps the intent's orderId onto the refreshed order before handing it on.
        order.orderId = orderId;
        ActivityUtils.returnCarSuccess(this, order);
    }

    //检测是否是公务出行，如果公务出行弹出对话框
    private void checkOfficialAndReturn() {
        // An order with a requestType needs confirmation first. Only the confirm button is wired
        // here, and it starts the return.
        if (!CommonUtils.isEmpty(order.requestType)) {
            //如果是公务出行，弹出对话框
            getPromptDialog();
            dialog.setTitleText(R.string.confirm_return_car);
            dialog.setMessageText("结束本次公务出行，车辆断电将不能对车辆进行任何操作,系统会与您所在单位/公司进行费用结算。");
            dialog.sureSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    //去还车
                    returnCar();
                }
            });
        } else {
            //直接还车
            returnCar();
        }
    }

}
