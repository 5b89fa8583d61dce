/*
 * Pickup screen for an hourly rental order, from loading the order to opening the car. onCreate
 * binds views, reads orderId and carId from the launching Intent and builds the order presenter
 * and the car-control presenter. Every onResume asks for order details; the success callback
 * stores the order, requests the pickup station's address, starts a countdown to the order start
 * time when the status is "3", and fills the views. Door and horn taps go either to the base
 * activity's direct control methods or to the control presenter, depending on the car type's box
 * type. Either door-open success path hands the same ids to CarRentHourlyActivity and closes this
 * screen.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IControlCarActivity;
import com.calvenor.krunner.business.activity.IHasOrder;
import com.calvenor.krunner.business.base.CarControlWSActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.immediately.presenter.ICarFindHourlyPresenter;
import com.calvenor.krunner.business.immediately.presenter.impl.CarFindHourlyPresenter;
import com.calvenor.krunner.business.immediately.view.ICarFindHourlyActivity;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.widget.AuditWaitView;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Date;
import java.util.Map;

/**
 * 分时租车 准备取车页面
 */

public class CarFindHourlyActivity extends CarControlWSActivity implements ICarFindHourlyActivity,
        IControlCarActivity, IHasOrder, CarControlWSActivity.ControlResult {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.plate_number)
    TextView plateNumber;
    @Bind(R.id.car_type_info)
    TextView carTypeInfo;
    @Bind(R.id.electric_quantity)
    TextView electricQuantity;
    @Bind(R.id.endurance)
    TextView endurance;
    @Bind(R.id.billing_system)
    TextView billingSystem;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.site_detail_address)
    TextView siteDetailAddress;
    /**
     * Both control buttons are wired to onClick by the view binder, and their actions need both
     * order and cartypesBean to be loaded.
     */
    @Bind(R.id.open_door)
    LinearLayout openDoor;
    @Bind(R.id.honking_car)
    LinearLayout honkingCar;
    @Bind(R.id.billing_countdown)
    TextView billingCountdown;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.car_control_view)
    LinearLayout carControlView;
    @Bind(R.id.audit_wait)
    AuditWaitView auditWait;
    @Bind(R.id.start_fee)
    TextView startFee;

    /**
     * Receives this activity as its view and reports back through onOrderInfoSuccess and
     * onPostStationSuccess.
     */
    private ICarFindHourlyPresenter presenter;
    /**
     * Used only on the non-"1" box-type branches of onClick; its results come back through the
     * car-control callbacks below.
     */
    private IControlCarPresenter carPresenter;

    /* 已抢到车订单ID */
    private String orderId;
    /* 车辆ID */
    private String carId;


    private Intent intent;
    private CarTypeCommand command;
    private Context mContext;
    /**
     * Filled from the station response but not read anywhere else in this class.
     */
    private StationInfo.ContentBean.StationBean station;
    /* 订单预设车型状况使用 */
    private CarType.ContentBean.CartypesBean cartypesBean;
    /* 当前订单 */
    private OrderBean.Content.Order order;

    private CustomItemView customItemView;
    private ToastDialog toastDialog;
    /**
     * Created on the main thread inside countDown, so countdownTick and its messages run on the
     * same looper; it stays null if the first countdown found no time left.
     */
    private Handler handler;


    /**
     * Registers the activity in both global lists before initTitle and init, and init must run
     * before onResume because initOrderInfo reads orderId and carId and calls the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lookfor_car_1);
        ButterKnife.bind(this);

        AllActivitys.allActivityList.add(this);
        // Keyed by simple class name, so a newer instance of this screen replaces an older one in
        // the map.
        AllActivitys.activityMap.put(CarFindHourlyActivity.class.getSimpleName(), this);
        mContext = this;
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is asynchronous, so the check below still sees the order from a previous
        // load; on the first resume order is null and the countdown starts only from
        // onOrderInfoSuccess.
        initOrderInfo();
        if (order != null && order.getOrderStatus().equals("3")) {
            countDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try also absorbs the case where countDown found no remaining time and never created
        // a handler, leaving handler null.
        if (order != null && order.getOrderStatus().equals("3")) {
            try {
                handler.removeCallbacks(countdownTick);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取订单参数并初始化控制器
     */
    private void init() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");
        presenter = new CarFindHourlyPresenter(this);
        carPresenter = new ControlCarPresenter(this);

        toastDialog = new ToastDialog(mContext, R.style.toastDialog);
        // Hands this activity, which implements CarControlWSActivity.ControlResult, to the base
        // class so direct control results arrive at onOpenSuccess, onHonkSuccess and the related
        // methods.
        setCallback(this);
    }

    /**
     * 请求订单信息
     */
    private void initOrderInfo() {
        // Both ids come from the Intent and are sent as they are; the response lands in
        // onOrderInfoSuccess.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("carId", carId);
        presenter.onOrderInfo(map);
    }

    /**
     * 计时器倒计时方法固定变量设置
     */
    private int remainingSeconds = 15 * 60;
    /**
     * Each run reports the current value, then decrements and reposts itself one second later, so
     * the displayed number drops by one per second.
     */
    private Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.arg2 = 0;
            msg.arg1 = remainingSeconds;
            // The message is handled after run returns, by which time the repost below is already
            // queued; that is why the handler's removeCallbacks at arg1 == 1 can cancel it and
            // stop the loop.
            handler.sendMessage(msg);
            remainingSeconds--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Sets remainingSeconds to the whole seconds from now until the order's start time, using the
     * server's "yyyy-MM-dd HH:mm:ss" format; for a start 90,500 ms away it yields 90, and a start
     * already past gives zero or less, which keeps countDown from starting the loop.
     */
    private void updateRemainingSeconds() {
        //将服务器返回的时间从String转为Date类型
        Date startTime = DateUtil.parse(order.getOrderStartTime(), "yyyy-MM-dd HH:mm:ss");
        //订单开始时间的毫秒数-当前的毫秒数
        long duration = startTime.getTime() - new Date().getTime();
        //毫秒转换为秒
        remainingSeconds = (int) duration / 1000;
    }

    /**
     * The dialog is created once and reused on later taps; the order is attached only after it is
     * loaded, so a tap before the first response shows the menu without order data.
     */
    private void showOrderMenu() {

        if (customItemView == null) {
            customItemView = new CustomItemView(mContext, R.style.toastDialog);
            customItemView.setCanceledOnTouchOutside(true);
        }

        customItemView.show();
        if (order != null) {
            customItemView.setParent(order.toOrderDb());
        }
    }

    /**
     * 获取取车站点详细信息，用于显示地址
     */
    private void initStation() {
        // Needs a loaded order, so it is called only from onOrderInfoSuccess; the address arrives
        // in onPostStationSuccess.
        Map<String, String> map = new ArrayMap<>();
        map.put("stationId", order.getFetchStationId());
        presenter.onPostSites(map);
    }

    /**
     * 页面初始化渲染
     */
    private void initText() {
        // cartypesBean is looked up here by the order's car type id, and onClick later reads its
        // box type, so this must run before any door or horn action.
        command = new CarTypeCommand(mContext);
        cartypesBean = command.getCarType(order.getCarTypeId());
        Glide.with(mContext).load(API.IMAGEURL + cartypesBean.getPhotos()).into(carInfoPic);
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());
        carTypeInfo.setText(cartypesBean.getSeatNum_Text());
        electricQuantity.setText(order.getElectricQty() + "%");
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
        // For a mileage price of 1.5 and a minute price of 0.2 this shows "￥1.5/公里+￥0.2/分钟".
        billingSystem.setText("￥" + order.getMileagePrice() + "/公里+￥" + order.getMinutePrice() + "/分钟");
        siteName.setText(order.getFetchStationName());
        // Status "0" shows the audit-wait panel and hides the car controls and start fee; any
        // other status shows the controls and the start fee.
        if (order.getOrderStatus().equals("0")) {
            auditWait.setVisibility(View.VISIBLE);
            carControlView.setVisibility(View.GONE);
            startFee.setVisibility(View.GONE);
        } else {
            carControlView.setVisibility(View.VISIBLE);
            startFee.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.open_door, R.id.honking_car})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.site_layout:
                if (station != null) {
                }
                break;
            case R.id.open_door://开门布局点击
                if (order != null) {
                    // The door does not open straight away: the dialog warns that billing starts,
                    // and the command is sent only from its confirm button.
                    toastDialog.show();
                    toastDialog.setMessage("开车门后将开始计费，请确认人在车附近，以免被他人开走");
                    toastDialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toastDialog.cancel();
                            // Box type "1" uses the base activity's direct command on the order;
                            // any other type sends the order and member details through the
                            // control presenter.
                            if (cartypesBean.getTboxType().equals("1")) {
                                openDoor(order);
                            } else {
                                Map<String, String> map = new ArrayMap<>();
                                map.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
                                map.put("orderId", orderId);
                                map.put("carId", order.getCarId());
                                map.put("carNo", order.getCarNo());
                                map.put("carTypeId", order.getCarTypeId());
                                map.put("orderType", order.getOrderType());
                                carPresenter.onOpenDoor(map);
                            }
                        }
                    });
                }

                break;
            case R.id.honking_car://鸣笛、闪灯布局点击
                if (order != null) {
                    // Unlike the door, the horn and light command is sent without a confirmation
                    // dialog, using the same box-type split.
                    if (cartypesBean.getTboxType().equals("1")) {
                        honkingCar(order);
                    } else {
                        Map<String, String> map = new ArrayMap<>();
                        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                        map.put("orderId", orderId);
                        map.put("carId", order.getCarId());
                        map.put("carNo", order.getCarNo());
                        map.put("carTypeId", order.getCarTypeId());
                        carPresenter.onSeekCarCar(map);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 页面标题初始化
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        titleBar.setTitleText(R.string.current_journey);

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button only closes this screen; the right button opens the order menu.
                finish();
            }
        });

        titleBar.setImgBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrderMenu();

            }
        });
    }

    @Override
    public void onPostStationSuccess(StationInfo info) {
        // A missing station leaves both the address view and the station field unchanged.
        if (info.getContent().getStation() != null) {
            siteDetailAddress.setText(info.getContent().getStation().getAddress());
            station = info.getContent().getStation();

        }
    }

    /**
     * 订单状况获取
     */
    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        // Replacing the order here is what later onResume calls, onDestroy and getOrder see.
        order = orderBean.getContent().getOrder();

        initStation();
        // Each order reload that sees status "3" calls countDown again, which stops the earlier
        // loop, installs a new handler and posts countdownTick once more.
        if (order.getOrderStatus().equals("3")) {
            countDown();
        }
        initText();
    }

    /**
     * 预订时间倒计时计算
     */
    private void countDown() {
        // Clearing all callbacks and messages first stops any loop still running from an earlier
        // load, so only one countdown drives the text.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        updateRemainingSeconds();
        // With no time left the countdown text is not touched and no new handler is made.
        if (remainingSeconds > 0) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.arg2) {
                        case 0:
                            // A value of 1 is the last tick: the text is cleared instead of
                            // showing one second, and the pending repost is removed, so the loop
                            // ends there.
                            if (msg.arg1 == 1) {
                                billingCountdown.setText("");
                                handler.removeCallbacks(countdownTick);
                            } else {
                                // Every other value is shown through CommonUtils.formatSeconds,
                                // once per second.
                                billingCountdown.setText(CommonUtils.formatSeconds(msg.arg1));
                            }
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            // The first message is sent after one second, so the text stays as it was until then.
            handler.postDelayed(countdownTick, 1000);
        }
    }

    /**
     * 车辆鸣笛、闪灯回调方法
     */
    @Override
    public void onSeekCarSuccess() {
        T.showShort(mContext, "车辆已闪灯，请注意！");
    }

    @Override
    public void onCloseCarSuccess() {

    }

    @Override
    public void onOpenDoorSuccess() {
        // Reached through the control presenter's door-open path; it does the same as
        // onOpenSuccess.
        T.showShort(mContext, "车门已打开，开始计费");
        //车门打开后跳转到计时页面
        intent = new Intent(mContext, CarRentHourlyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        startActivity(intent);
        // finish removes the pickup screen from the back stack, so going back from the rental
        // screen does not return here.
        finish();
    }

    @Override
    public void onControlError(String msg) {
        T.showShort(mContext, msg);
    }

    @Override
    public OrderBean.Content.Order getOrder() {
        // Null until the first order response arrives.
        return order;
    }

    @Override
    public void onOpenSuccess() {
        // Reached through the base activity's direct door-open path; it passes the same orderId
        // and carId to the rental screen.
        T.showShort(mContext, "车门已打开，开始计费");
        //车门打开后跳转到计时页面
        intent = new Intent(mContext, CarRentHourlyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onHonkSuccess() {
        T.showShort(mContext, "车辆已闪灯，请注意！");
    }

    @Override
    public void onStopRentSuccess() {

    }

    @Override
    public void onRequestError(int prompt) {
        // Shows the value with the long toast; the string it displays comes from T.showLong's int
        // overload.
        T.showLong(mContext, prompt);
    }

    @Override
    public void onControlError() {
        T.showLong(mContext, "控制失败，请稍后重试");
    }

    @Override
    public void onRequestTimeout() {
        T.showLong(mContext, "请求超时，请稍后重试");
    }
}
