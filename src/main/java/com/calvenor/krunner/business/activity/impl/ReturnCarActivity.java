/*
 * Shows the fees of a car rental when the car is returned, and drives the return itself. init
 * reads the order from the Intent. For an hourly order it fetches order info and then refreshes it
 * about every 30 seconds through a Handler, filling the mileage, time and cost rows in
 * onOrderInfoSuccess. Other orders load consume info once, which can reveal an overtime panel.
 * Confirming the return shows a prompt, then locks the car through stopRent or the car presenter.
 * The success callback then posts the return request, whose result lands in onReturnSuccess or
 * onReturnError.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IChargingStatusActivity;
import com.calvenor.krunner.business.activity.IControlCarActivity;
import com.calvenor.krunner.business.activity.IReturnCarActivity;
import com.calvenor.krunner.business.base.CarControlWSActivity;
import com.calvenor.krunner.business.charge.view.ChargingInfoActivity;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.ConsumeBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.immediately.view.impl.CarRentHourlyActivity;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.IReturnCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ReturnCarPresenter;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.business.reserve.view.impl.CarRentDailyActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.ChargeUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.PromptDialog;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

/**
 * Serves as the view for three presenters and also as the control-result callback, which is
 * registered through setCallback before a return starts.
 */
public class ReturnCarActivity extends CarControlWSActivity implements IReturnCarActivity, IChargingStatusActivity, IControlCarActivity, CarControlWSActivity.ControlResult {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.mileage)
    TextView mileage;
    @Bind(R.id.mileage_fee)
    TextView mileageFee;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.time_fee)
    TextView timeFee;
    @Bind(R.id.total_cost)
    TextView totalCost;
    @Bind(R.id.return_imm)
    LinearLayout returnImm;
    @Bind(R.id.line_text_view)
    LineTextView lineTextView;
    @Bind(R.id.return_message)
    TextView returnMessage;
    @Bind(R.id.return_overtime)
    LinearLayout returnOvertime;
    @Bind(R.id.electric)
    TextView electric;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.conform_return)
    TextView conformReturn;
    private Context mContext;
    private IReturnCarPresenter presenter;
    private IChargingStatusPresenter statusPresenter;
    private IControlCarPresenter carPresenter;

    /**
     * Holds the launch Intent at first but is overwritten by each outgoing navigation, so after
     * such a click it no longer holds the extras read in init.
     */
    private Intent intent;
    /**
     * Created only for hourly orders; onRestart and onPause touch it only under the same flag
     * check, so for other orders it stays null.
     */
    private Handler handler;
    private String orderId;
    private String carId;
    private String tboxType;
    private String stationId;
    private String staionName;
    private String latitude;
    private String longitude;
    /**
     * Starts as the "order" extra, and for hourly orders each order-info refresh replaces it. The
     * conform_return click, onReturnSuccess and getMap all read it, so it must be non-null before
     * the return flow starts.
     */
    private OrderBean.Content.Order orderBean;
    //订单标识
    private OrderFlagEnums flag;
    /**
     * One dialog serves both the pre-return prompt and the success result; each use sets its
     * title, message, button texts and click handlers again.
     */
    private ToastDialog toastDialog;
    /**
     * Compared with the current time by updateInfoRun. At its initial 0 the elapsed value is the
     * whole epoch millisecond count, far above 30000, so each run refreshes.
     */
    private Long updateTime = 0l;
    //消费信息
    private ConsumeBean consumeBean;
    /**
     * Created lazily by showPromptDialog and then kept for later returns from this screen.
     */
    private PromptDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_returncar);
        // Must run after setContentView so the bound ids exist in the inflated layout, and before
        // init and initTitle, which use titleBar and the other views.
        ButterKnife.bind(this);
        mContext = this;
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        presenter = new ReturnCarPresenter(this);
        statusPresenter = new ChargingStatusPresenter(this);
        carPresenter = new ControlCarPresenter(this);
        intent = getIntent();
        // When the flag extra is missing, the hourly value is used, so a launch without it behaves
        // as an hourly return.
        flag = OrderFlagEnums.forValue(intent.getIntExtra("flag", OrderFlagEnums.HourlyFlag.getValue()));
        orderBean = (OrderBean.Content.Order) intent.getSerializableExtra("order");
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");
        tboxType = intent.getStringExtra("tboxType");
        stationId = intent.getStringExtra("stationId");
        //获取订单信息,定时刷新
        if (flag == OrderFlagEnums.HourlyFlag) {
            staionName = intent.getStringExtra("stationName");
            latitude = intent.getStringExtra("lat");
            longitude = intent.getStringExtra("lon");
            // The order info is fetched at once, and updateInfoRun is scheduled 30 s later. The
            // runnable then reposts itself, giving a refresh about every 30 s until onPause
            // removes it.
            handler = new Handler();
            updateInfo();
            handler.postDelayed(updateInfoRun, 30 * 1000);
        } else {
            // Non-hourly orders are not polled; their fee details are fetched a single time.
            loadConsumeInfo();
        }
        toastDialog = new ToastDialog(mContext, R.style.toastDialog);
        toastDialog.setCanceledOnTouchOutside(false);
    }

    private void initTitle() {
        // Hourly orders get a right-hand billing-rule button that opens ContentActivity with the
        // hourly rule id and name. The two setCommonTitle calls differ only in their fifth
        // argument, VISIBLE here and GONE below.
        if (flag == OrderFlagEnums.HourlyFlag) {
            titleBar.setBtnRight(R.string.billing_rule);
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
            titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, ContentActivity.class);
                    intent.putExtra("position", CommonContant.hourChargeRule_id);
                    intent.putExtra("name", CommonContant.hourChargeRule_name);
                    startActivity(intent);
                }
            });
        } else {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        titleBar.setTitleText(R.string.return_cars);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示超时费用明细
    private void initResText(ConsumeBean bean) {
        lineTextView.setText("超时费用明细");
        // Reached only from loadConsumeInfoSuccess once an overtime amount is present, so the
        // order fee message is shown together with the overtime panel.
        returnMessage.setText(bean.getContent().getOrderFee().getMessage());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the polling that onPause stopped. Because onPause removed every pending post of
        // updateInfoRun, this repost starts a single chain instead of stacking on a running one.
        if (flag == OrderFlagEnums.HourlyFlag) {
            handler.postDelayed(updateInfoRun, 30 * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (flag == OrderFlagEnums.HourlyFlag) {
            handler.removeCallbacks(updateInfoRun);
        }
    }

    @OnClick({R.id.electric, R.id.conform_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electric:
                // Asks the charging-status presenter about this order; the answer arrives in
                // onChargingStatusData.
                Map<String, String> map = new ArrayMap<>();
                map.put("orderId", orderId);
                statusPresenter.onChargingStatus(map);
                break;
            case R.id.conform_return:
                // Registers this activity for the lock results before either lock path in
                // returnCar can run.
                setCallback(this);
                // A non-empty request type adds a confirmation PromptDialog first. Its sure button
                // closes the dialog and continues into the same returnCar prompt that other orders
                // reach directly.
                if (!CommonUtils.isEmpty(orderBean.getRequestType())) {
                    showPromptDialog();
                    dialog.setTitleText(R.string.confirm_return_car);
                    dialog.setMessageText("结束本次公务出行，车辆断电将不能对车辆进行任何操作,系统会与您所在单位/公司进行费用结算。");
                    dialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            returnCar();
                        }
                    });
                } else {
                    returnCar();
                }
                break;
        }
    }

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // Replaces the stored order so that later steps such as getMap use the latest data.
        // Amounts are shown as returned, and the minutes are formatted by CommonUtils.formatHours.
        orderBean = order.getContent().getOrder();
        mileage.setText("里程（" + order.getContent().getOrder().getMileage() + "公里）");
        mileageFee.setText("￥" + order.getContent().getOrder().getMileageAmt());
        time.setText("时间（" + CommonUtils.formatHours(order.getContent().getOrder().getMinutes()) + ")");
        timeFee.setText("￥" + order.getContent().getOrder().getMinuteAmt());
        totalCost.setText("￥" + order.getContent().getOrder().getTotalAmt());
        // The fee panel stays hidden until the first successful refresh.
        returnImm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReturnSuccess(ConsumeBean bean) {
        // Orders with a request type finish here with a toast. The rental screen for the order
        // type is finished and removed from AllActivitys, then this screen closes, with no payment
        // dialog.
        if (!CommonUtils.isEmpty(orderBean.getRequestType())) {
            T.showShort(mContext, R.string.return_success);
            if (flag == OrderFlagEnums.HourlyFlag) {
                if (AllActivitys.activityMap.get(CarRentHourlyActivity.class.getSimpleName()) != null) {
                    AllActivitys.activityMap.get(CarRentHourlyActivity.class.getSimpleName()).finish();
                    AllActivitys.removeActivity(CarRentHourlyActivity.class.getSimpleName());
                }
            } else {
                if (AllActivitys.activityMap.get(CarRentDailyActivity.class.getSimpleName()) != null) {
                    AllActivitys.activityMap.get(CarRentDailyActivity.class.getSimpleName()).finish();
                    AllActivitys.removeActivity(CarRentDailyActivity.class.getSimpleName());
                }
            }
            finish();
        } else {
            // Other orders get the result dialog, whose sure button depends on whether money is
            // still owed.
            toastDialog.show();
            toastDialog.setCanceledOnTouchOutside(false);
            toastDialog.setDialogImg(R.mipmap.order_succeed);
            toastDialog.setTitleText(R.string.return_success);
            toastDialog.setTitleVisiblity(View.VISIBLE);
            toastDialog.setMessage("为了避免产生其他额外费用，请您再次确认车辆门窗已正常关闭，如果未关闭，请致电客服");
            toastDialog.setCancelText(R.string.contact_server);
            // A daily order with no overtime amount has nothing left to pay, so its button opens
            // the order details. Every other case, hourly orders included, leads to payment.
            if (flag == OrderFlagEnums.DailyFlag && !CommonUtils.checkStrNotNull(bean.getContent().getOrderFee().getOvertimeAmt())) {
                toastDialog.setSureText(R.string.isClosed);
                toastDialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finishTrip(CarRentDailyActivity.class);
                        finish();
                    }
                });
            } else {
                if (flag == OrderFlagEnums.DailyFlag) {
                    // A daily order with an overtime amount switches to ExceedFlag so that
                    // OrderPreviewActivity receives that value. The field itself changes, so later
                    // flag checks on this screen see ExceedFlag instead of DailyFlag.
                    flag = OrderFlagEnums.ExceedFlag;
                }
                toastDialog.setSureText(R.string.go_to_pay);
                toastDialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, OrderPreviewActivity.class);
                        intent.putExtra("flag", flag.getValue());
                        intent.putExtra("orderId", orderId);
                        // ExceedFlag takes the else branch, so both daily cases finish the daily
                        // rental screen.
                        if (flag == OrderFlagEnums.HourlyFlag) {
                            finishTrip(CarRentHourlyActivity.class);
                        } else {
                            finishTrip(CarRentDailyActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
            }
            // Unlike the sure button, this handler does not finish this screen; it only passes the
            // service phone number to servicePhone.phoneCheck.
            toastDialog.cancelSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    servicePhone.phoneCheck(mContext.getResources().getString(R.string.server_phone_no));
                }
            });
        }
    }

    @Override
    public void onReturnError(MessageBean bean) {
        if (flag == OrderFlagEnums.HourlyFlag) {
            T.showLong(mContext, bean.getContent().getData().getMessage());
        } else {
            T.showLong(mContext, bean.getContent().getData().getMessage());
        }
        // Turns back on the button that returnCar disabled, so the user can try the return again.
        conformReturn.setEnabled(true);
    }

    @Override
    public void loadConsumeInfoSuccess(ConsumeBean bean) {
        consumeBean = bean;
        // The overtime panel and its message appear only when the fee carries an overtime amount;
        // consumeBean keeps the result either way.
        if (CommonUtils.checkStrNotNull(bean.getContent().getOrderFee().getOvertimeAmt()) || CommonUtils.checkStrNotNull(bean.getContent().getOrderFee().getOvertimeAmt())) {
            returnOvertime.setVisibility(View.VISIBLE);
            initResText(bean);
        }
    }

    private void updateInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("carId", carId);
        // When no token is saved, the literal default "token" is sent.
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.onOrderInfo(map);
    }

    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself whether or not it refreshed, so the loop ends only
            // through removeCallbacks in onPause.
            if (System.currentTimeMillis() - updateTime >= 30000) {
                updateInfo();
            }
            handler.postDelayed(this, 30 * 1000);
        }
    };

    private void loadConsumeInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.loadConsumeInfo(map);
    }

    @Override
    public void onChargingStatusData(ChargingInfoBean bean) {
        // Without a charge id, the charging flow starts through ChargeUtils' camera permission
        // check. With a charge id, the running charge opens in ChargingInfoActivity, with every id
        // turned into an integer by CommonUtils.stringToInteger.
        if (!CommonUtils.checkStrNotNull(bean.getContent().getPileCharge().getChargeId())) {
            ChargeUtils.checkCameraPermissionForCharge(this, CommonUtils.stringToInteger(orderId), CommonUtils.stringToInteger(carId), false);
        } else {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            intent.putExtra("orderId", CommonUtils.stringToInteger(orderId));
            intent.putExtra("terminalId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getTerminalId()));
            intent.putExtra("chargeId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getChargeId()));
            startActivity(intent);
        }
    }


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
        // Builds the same return request as onCloseCarSuccess. Hourly orders add the car id,
        // station name and coordinates and go to the hourly confirm endpoint; other orders go to
        // the daily backCar endpoint. The "" + prefix turns a null station id or coordinate into
        // the text "null" instead of a null map value.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("stationId", "" + stationId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        if (flag == OrderFlagEnums.HourlyFlag) {
            map.put("carId", carId);
            map.put("stationName", staionName);
            map.put("latitude", "" + latitude);
            map.put("longitude", "" + longitude);
            //小时租订单
            presenter.onReturnCar("/kr-is/app/hourlyRentOrder", "confirmBackCarStation", map);
        } else {
            //日租订单
            presenter.onReturnCar("/kr-is/app/dailyRentOrder", "backCar", map);
        }
    }

    @Override
    public void onRequestError(int prompt) {
        // Only shows the prompt string resource; the enabled state of conformReturn is not changed
        // here.
        T.showShort(mContext, prompt);
    }

    @Override
    public void onControlError() {
        // The lock failed before any return request was sent, so the button is enabled again for a
        // retry.
        T.showShort(mContext, "车门关锁失败，无法还车，请稍后重试");
        conformReturn.setEnabled(true);
    }

    @Override
    public void onRequestTimeout() {
        // A timeout also leaves the order unreturned, so the button is enabled again.
        T.showShort(mContext, "请求超时，无法还车，请稍后重试");
        conformReturn.setEnabled(true);
    }


    @Override
    public void onSeekCarSuccess() {
    }

    @Override
    public void onCloseCarSuccess() {
        // Reached from the other lock path, and sends the return request built exactly as in
        // onStopRentSuccess.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("stationId", "" + stationId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        if (flag == OrderFlagEnums.HourlyFlag) {
            map.put("carId", carId);
            map.put("stationName", staionName);
            map.put("latitude", "" + latitude);
            map.put("longitude", "" + longitude);
            //小时租订单
            presenter.onReturnCar("/kr-is/app/hourlyRentOrder", "confirmBackCarStation", map);
        } else {
            //日租订单
            presenter.onReturnCar("/kr-is/app/dailyRentOrder", "backCar", map);
        }
    }

    @Override
    public void onOpenDoorSuccess() {

    }

    @Override
    public void onControlError(String msg) {
        // Shows a fixed text and ignores msg; like the other control error, it enables the return
        // button again.
        T.showShort(mContext, "车门落锁失败，请稍后重试");
        conformReturn.setEnabled(true);
    }

    //关锁请求参数
    private Map<String, String> getMap() {
        // The lock-door parameters come from the stored orderBean, so it must be set by then; the
        // method is fixed to closedoor.
        Map<String, String> map = new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        map.put("orderId", orderId);
        map.put("carId", orderBean.getCarId());
        map.put("carNo", orderBean.getCarNo());
        map.put("carTypeId", orderBean.getCarTypeId());
        map.put("method", "closedoor");
        return map;
    }

    //还车弹窗
    private void showPromptDialog() {
        // Keeps one PromptDialog for reuse; callers set its title, message and sure handler after
        // show.
        if (dialog == null) {
            dialog = new PromptDialog(mContext);
        }
        dialog.show();
    }

    private void returnCar() {
        // Shown before any car command; nothing is sent until the user presses the sure button.
        toastDialog.show();
        toastDialog.setTitleText(R.string.return_prompt);
        toastDialog.setTitleVisiblity(View.VISIBLE);
        toastDialog.setMessage("请您站在车外，并确认车辆门窗已正常关闭，如未关闭，将产生额外费用");
        toastDialog.setSureText(R.string.isClosed);
        toastDialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the lock request so that a second tap cannot start another
                // return. The return-error, control-error and timeout callbacks turn it back on.
                conformReturn.setEnabled(false);
                toastDialog.cancel();
                // A tboxType of "1" uses the inherited stopRent with the order; any other value
                // locks the doors through carPresenter with getMap. Both success callbacks,
                // onStopRentSuccess and onCloseCarSuccess, then send the same return request.
                if (tboxType.equals("1")) {
                    stopRent(orderBean);
                } else {
                    carPresenter.onCloseDoor(getMap());
                }
            }
        });
    }

    /** Finishes the rental screen this return was opened from, when it is still open. */
    private static void finishTrip(Class<?> screen) {
        // Does nothing when no screen is registered under that simple class name.
        android.app.Activity trip = AllActivitys.activityMap.get(screen.getSimpleName());
        if (trip != null) {
            trip.finish();
        }
    }
}
