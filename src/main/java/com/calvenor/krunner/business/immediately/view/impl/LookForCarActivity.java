/*
 * Shows a booked car and a countdown to the order start, and lets the user open the door or sound
 * the car. onCreate binds the views, then init requests the order through LookForCarPresenter.
 * When onOrderInfoSuccess delivers it, the station lookup, the countdown and the car-type text run
 * in that order, all reading the order field. Door and honk requests go one of two ways. A car
 * type whose tbox type is "1" uses the TCP service from the base class, with results coming back
 * through the onTcp* and onRequest* callbacks. Any other type uses ControlCarPresenter over the
 * network. Both ways end by closing the loading dialog, and a successful door open moves to
 * StrokeActivity.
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
import com.calvenor.krunner.business.base.TcpCarControlActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.home.view.impl.WalkRouteActivity;
import com.calvenor.krunner.business.immediately.presenter.ILookForCarPresenter;
import com.calvenor.krunner.business.immediately.presenter.impl.LookForCarPresenter;
import com.calvenor.krunner.business.immediately.view.ILookForCarActivity;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.command.CarControlResult;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderHandleType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Date;
import java.util.Map;

/**
 * 正在取车页面
 */

public class LookForCarActivity extends TcpCarControlActivity implements ILookForCarActivity, IControlCarActivity
        , IHasOrder,CarControlResult {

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
    @Bind(R.id.open_door)
    LinearLayout openDoor;
    @Bind(R.id.honking_car)
    LinearLayout honkingCar;
    @Bind(R.id.billing_countdown)
    TextView billingCountdown;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;

    private Context mContext;
    private ILookForCarPresenter presenter;
    private CustomItemView customItemView;

    /**
     * Set only by onPostStationSuccess; while null, tapping the site row does nothing.
     */
    private StationInfo.ContentBean.StationBean station;
    private Intent intent;
    /**
     * orderId and carId come from the launching intent and are passed on unchanged to
     * StrokeActivity once the door opens.
     */
    private String orderId;
    private String carId;
    private LoadingDialog loadingDialog;
    private ToastDialog toastDialog;
    private CarTypeCommand command;
    /**
     * Filled in initText from CarTypeCommand; its tbox type picks between the TCP service and the
     * presenter for every car command.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;
    /**
     * Null until the order request succeeds; the click handlers and onDestroy check it before
     * reading car data.
     */
    private OrderBean.Content.Order order;
    private IControlCarPresenter carPresenter;

    /**
     * The starting 900 seconds is replaced by updateRemainingSeconds before the first tick runs,
     * so it is never shown.
     */
    private int countdownSeconds = 15 * 60;
    /**
     * Created only when the countdown starts with time left, so it can still be null at teardown.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lookfor_car_1);
        ButterKnife.bind(this);
        // Registers this activity in the shared AllActivitys list and under its simple class name,
        // so other screens can look it up.
        AllActivitys.allActivityList.add(this);
        AllActivitys.activityMap.put(LookForCarActivity.class.getSimpleName(), this);
        mContext = LookForCarActivity.this;
        // initTitle must follow ButterKnife.bind because it uses the bound titleBar.
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is null if countDown never created one, because the start time had already
        // passed; the catch absorbs that case.
        try {
            handler.removeCallbacks(countdownTick);
        } catch (Exception e) {
        }

        // The TCP service was started only for tbox type "1" orders in initText, so it is stopped
        // here only in that case and only if it is still running.
        if (order != null && cartypesBean.getTboxType().equals("1")) {
            if (getServiceStatus())
                stopService();
        }
    }

    private void init() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");
        // Two presenters: this one loads order and station data, and carPresenter sends door and
        // honk commands for cars that do not use the TCP service.
        presenter = new LookForCarPresenter(this);
        carPresenter = new ControlCarPresenter(this);
        // Sends the order request before the dialogs below exist; everything that reads the order
        // waits for onOrderInfoSuccess.
        initOrderInfo();
        servicePhone.setActivity(this);
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        toastDialog = new ToastDialog(mContext, R.style.toastDialog);
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 获取订单信息
     */
    private void initOrderInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("carId", carId);
        presenter.onOrderInfo(map);
    }

    //距订单开始时间的剩余秒数
    private void updateRemainingSeconds() {
        // Subtracts the current time from the order start time in milliseconds, then converts to
        // seconds. For example, a start 10 minutes ahead gives 600000 ms, which becomes 600; a
        // start in the past gives a negative value.
        long differenceTime = DateUtil.parse(order.getOrderStartTime(), "yyyy-MM-dd HH:mm:ss").getTime() - new Date().getTime();
        countdownSeconds =
                (int) differenceTime / 1000;
    }


    private void showOrderMenu() {
        // The menu dialog is built once, on first use, and reused on later taps.
        if (customItemView == null) {
            customItemView = new CustomItemView(mContext, R.style.toastDialog);
            customItemView.setParent(this, OrderHandleType.IMMEDIATELYFLAG);
            customItemView.setCanceledOnTouchOutside(true);
        }
        customItemView.show();
    }

    private void initStation() {
        Map<String, String> map = new ArrayMap<>();
        // Depends on order being set, so this is called only from onOrderInfoSuccess.
        map.put("stationId", order.getFetchStationId());
        presenter.onPostSites(map);
    }

    private void initText() {
        command = new CarTypeCommand(mContext);
        // Looks up the full car-type record by the order's type id; photo, seat text and tbox type
        // all come from it.
        cartypesBean = command.getCarType(order.getCarTypeId());

        // Shows the car_pic image until the photo loaded from API.IMAGEURL plus the type's photo
        // path arrives.
        Glide.with(mContext).load(API.IMAGEURL + cartypesBean.getPhotos()).placeholder(R.mipmap.car_pic).into(carInfoPic);
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());
        carTypeInfo.setText(cartypesBean.getSeatNum_Text());
        electricQuantity.setText(order.getElectricQty() + "%");
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
        // Shows both rates in one line; for example, a mileage price of 1.5 and a minute price of
        // 0.3 display as ￥1.5/公里+￥0.3/分钟.
        billingSystem.setText("￥" + order.getMileagePrice() + "/公里" + "+" + "￥" + order.getMinutePrice() + "/分钟");
        siteName.setText(order.getFetchStationName());

        // For TCP cars, the order and this activity as result receiver are handed to the base
        // class before startService, so replies reach the onTcp* callbacks.
        if (cartypesBean.getTboxType().equals("1")) {
            setOrder(order);
            setCarControlResult(LookForCarActivity.this);
            startService();
        }

    }


    /**
     * Every action here is guarded on data that loads asynchronously: station for the route,
     * order for the car. Taps made before loading finishes do nothing.
     */
    @OnClick({R.id.site_layout, R.id.open_door, R.id.honking_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.site_layout:
                if (station != null) {
                    intent = new Intent(mContext, WalkRouteActivity.class);//步行路线规划界面
                    intent.putExtra("stationId", station.getStationId());
                    intent.putExtra("lat", station.getLatitude());
                    intent.putExtra("lon", station.getLongitude());
                    startActivity(intent);
                }
                break;
            case R.id.open_door:
                if (order != null) {
                    toastDialog.show();
                    toastDialog.setMessage("开车门后将开始计费，请确认人在车附近，以免被他人开走");
                    // Billing starts when the door opens, so the command is sent only after the
                    // user confirms in this dialog.
                    toastDialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toastDialog.cancel();
                            loadingDialog.show();
                            // TCP cars go through the base class's openDoor, and the reply comes
                            // to onTcpOpenDoorSuccess or an error callback. Other cars go through
                            // the presenter, with the reply at onOpenDoorSuccess or
                            // onControlError.
                            if (cartypesBean.getTboxType().equals("1")) {
                                openDoor();
                            } else {
                                Map<String, String> map = new ArrayMap<>();
                                // The member id is read from SharedPreferences under the key
                                // "memberid".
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
            case R.id.honking_car:
                if (order != null) {
                    loadingDialog.show();

                    // Same split as the door command; a successful honk ends in
                    // onTcpHonkingCarSuccess or onSeekCarSuccess.
                    if (cartypesBean.getTboxType().equals("1"))
                        honkingCar();
                    else {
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
        }
    }

    private void initTitle() {
        // The six flags set the visibility of the title bar parts; the left back button and the
        // right menu button get listeners below.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        titleBar.setTitleText(R.string.current_journey);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {    //返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setImgBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderMenu();
            }
        });
    }


    @Override
    public void onPostStationSuccess(StationInfo info) {
        // A reply without a station leaves station null, so the site row stays inactive.
        if (info.getContent().getStation() != null) {
            siteDetailAddress.setText(info.getContent().getStation().getAddress());
            station = info.getContent().getStation();
        }
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        // The order is stored first because initStation, countDown and initText all read it.
        order = orderBean.getContent().getOrder();
        initStation();
        countDown();
        initText();
    }

    private void countDown() {
        updateRemainingSeconds();
        // The handler and the first tick are set up only when time remains, so a past start time
        // shows no countdown.
        if (countdownSeconds > 0) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // arg2 0 marks a countdown message; the tick always sends 0. When arg1 reaches
                    // 1 the display is cleared instead of showing the remaining time.
                    switch (msg.arg2) {
                        case 0:// 倒计时
                            if (msg.arg1 == 1) {
                                billingCountdown.setText("");
                                // removeCallbacks here races with countdownTick itself, which
                                // reposts before this message is handled, so ticking may continue
                                // after the display clears.
                                handler.removeCallbacks(countdownTick);
                            } else {
                                billingCountdown.setText(CommonUtils.formatSeconds(msg.arg1));
                            }
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            handler.postDelayed(countdownTick, 1000);
        }
    }

    /**
     * Each tick sends the current count and then decrements it, so the value shown trails the
     * counter by one. For example, starting at 3, the messages carry 3, 2 and 1, and the one
     * carrying 1 clears the text.
     */
    private Runnable countdownTick = new Runnable() {
        public void run() {
            Message msg = new Message();
            msg.arg2 = 0;
            msg.arg1 = countdownSeconds;
            handler.sendMessage(msg);
            countdownSeconds--;// 依次递减
            // Reposts itself every second; it stops only when removeCallbacks runs.
            handler.postDelayed(this, 1000);// 每1秒执行一次
        }
    };

    @Override
    public void onSeekCarSuccess() {
        // Result of the presenter honk request; the matching TCP result is onTcpHonkingCarSuccess.
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已闪灯，请注意！");
    }

    @Override
    public void onCloseCarSuccess() {

    }

    /**
     * Presenter door-open success. It passes the same order and car ids to the in-trip screen and
     * finishes this one, so back does not return here.
     */
    @Override
    public void onOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开，开始计费");
        intent = new Intent(mContext, StrokeActivity.class);//行程中界面
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the presenter's error message as given; the no-argument onControlError below is the
     * TCP path's fixed message.
     */
    @Override
    public void onControlError(String msg) {
        loadingDialog.cancel();
        T.showShort(mContext, msg);
    }

    /**
     * Lets the order menu and the base class read the current order; it is null before the order
     * loads.
     */
    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    @Override
    public void onTcpOpenDoorSuccess() {
        // The TCP service is stopped before leaving, since onDestroy would otherwise stop it only
        // if still running.
        stopService();
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开，开始计费");
        intent = new Intent(mContext, StrokeActivity.class);//行程中界面
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTcpCloseDoorSuccess() {

    }

    @Override
    public void onTcpCloseError() {

    }

    @Override
    public void onTcpHonkingCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已闪灯，请注意！");
    }

    @Override
    public void onTcpStopControlError() {

    }

    /**
     * The onRequestError, onControlError and onRequestTimeout callbacks all close the loading
     * dialog so the user can retry, each with its own message.
     */
    @Override
    public void onRequestError() {

        loadingDialog.cancel();
        T.showLong(mContext, "车辆不在线，请稍后重试");
    }

    @Override
    public void onControlError() {

        loadingDialog.cancel();
        T.showLong(mContext, "控制失败，请稍后重试");
    }

    @Override
    public void onRequestTimeout() {

        loadingDialog.cancel();
        T.showLong(mContext, "请求超时，请稍后重试");
    }

    @Override
    public void onNotToTime() {

    }

}
