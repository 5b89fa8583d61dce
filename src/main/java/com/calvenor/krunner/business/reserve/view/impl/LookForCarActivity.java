/*
 * Shows a reserved car's order before pickup and lets the user open the car's door, make it flash,
 * or navigate to the pickup station. On every onResume the activity asks LookForCarPresenter for
 * the order, using the orderId extra. onOrderInfoSuccess then stores the order, requests its
 * station and fills the views. For a car whose type has tbox type "1", inside the pickup window,
 * it also starts the TCP service, and onPause stops that service. Door and flash commands go
 * either through openDoor() and honkingCar() or through ControlCarPresenter with a parameter map.
 * Both routes report back through the callbacks below, which close the loading dialog; a
 * successful door opening hands control to StrokeActivity.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IControlCarActivity;
import com.calvenor.krunner.business.activity.IHasOrder;
import com.calvenor.krunner.business.base.CarControlTcpActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.map.NaviActivity;
import com.amap.api.navi.model.NaviLatLng;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.ILookForCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.impl.LookForCarPresenter;
import com.calvenor.krunner.business.reserve.view.ILookForCarActivity;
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
 * 查看车辆相信信息
 */

public class LookForCarActivity extends CarControlTcpActivity implements ILookForCarActivity, IControlCarActivity ,IHasOrder, CarControlResult {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.info_no)
    LinearLayout infoNo;
    @Bind(R.id.plate_number)
    TextView plateNumber;

    @Bind(R.id.info_6)
    LinearLayout info6;
    @Bind(R.id.electric_quantity)
    TextView electricQuantity;
    @Bind(R.id.endurance)
    TextView endurance;

    @Bind(R.id.info_5)
    LinearLayout info5;

    @Bind(R.id.open_door)
    LinearLayout openDoor;
    @Bind(R.id.honking_car)
    LinearLayout honkingCar;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.site_detail_address)
    TextView siteDetailAddress;
    @Bind(R.id.site_layout)
    RelativeLayout siteLayout;

    @Bind(R.id.countdown_view)
    LinearLayout countdownView;
    @Bind(R.id.return_text)
    TextView returnText;
    @Bind(R.id.return_time_countdown)
    TextView returnTimeCountdown;

    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.pick_up_time)
    TextView pickUpTime;
    @Bind(R.id.pick_up_view)
    LinearLayout pickUpView;
    @Bind(R.id.return_time)
    TextView returnTime;

    private Context mContext;
    private Intent intent;

    private LoadingDialog loadingDialog;
    private ToastDialog toastDialog;
    /**
     * Order id taken from the launching intent. It goes into the order query and the presenter
     * commands, and is forwarded to StrokeActivity.
     */
    private String orderId;

    /**
     * Null until the first onOrderInfoSuccess. The click handlers check for that, while
     * initStation, initText, updateText and checkTime assume the order is already set.
     */
    private OrderBean.Content.Order order;
    private ILookForCarPresenter presenter;
    private StationInfo.ContentBean.StationBean stationEntity;
    private IControlCarPresenter carPresenter;

    private CarTypeCommand command;
    /**
     * Car type found by the order's car type id; its tbox type decides between the TCP route and
     * the presenter route for commands.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;
    private Handler handler;
    private CustomItemView customItemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lookfor_car_2);
        ButterKnife.bind(this);
        mContext = this;

        // Adds this instance to the shared activity list, and to the shared map under its simple
        // class name.
        AllActivitys.allActivityList.add(this);
        AllActivitys.activityMap.put(LookForCarActivity.class.getSimpleName(),this);
        initTitle();
        init();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The order is queried again on every resume, not only once in onCreate. Returning from
        // another screen therefore refreshes the views and may restart the TCP service that
        // onPause stopped.
        initOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the service only when it is running, since updateText starts it only for tbox type
        // "1" cars inside the pickup window.
        if (getServiceStatus()) {
            stopService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    private void init() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        presenter = new LookForCarPresenter(this);
        carPresenter = new ControlCarPresenter(this);

        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);

    }


    //查询订单信息
    private void initOrderInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        presenter.onOrderInfo(map);
    }

    //查询网点详细信息
    private void initStation() {
        Map<String, String> map = new ArrayMap<>();
        // Uses the order's fetch station id, so this must run after onOrderInfoSuccess has stored
        // the order.
        map.put("stationId", order.getFetchStationId());
        presenter.onPostStation(map);
    }

    private void initText() {
        command = new CarTypeCommand(mContext);
        // cartypesBean is resolved here from the order's car type id and is later used for the
        // picture and for the tbox checks.
        cartypesBean = command.getCarType(order.getCarTypeId());
        carInfoName.setText(order.getCarTypeName());
        siteName.setText(order.getFetchStationName());
        // The start and end times are reformatted to minute precision for display, while checkTime
        // parses the start time with seconds.
        pickUpTime.setText(DateUtil.formatStrDate(order.getOrderStartTime(),"yyyy-MM-dd HH:mm"));
        returnTime.setText(DateUtil.formatStrDate(order.getOrderEndTime(),"yyyy-MM-dd HH:mm"));

        // The photo path is appended to API.IMAGEURL, and the bundled car picture is shown until
        // Glide finishes loading.
        Glide.with(this).load(API.IMAGEURL+cartypesBean.getPhotos()).placeholder(R.mipmap.car_pic).into(carInfoPic);

        updateText();

    }

    /**
     * 根据车辆判断电量续航等的显示
     */
    private void updateText() {
        //判断是否有dps车辆信息，显示相应布局
        if (!CommonUtils.isEmpty(order.getCarNo())) {
            // A non-empty car number means a car is assigned, so the charge and range rows replace
            // the no-car row. For example, an electric quantity of 80 is shown as 80%.
            info5.setVisibility(View.VISIBLE);
            info6.setVisibility(View.VISIBLE);
            infoNo.setVisibility(View.GONE);

            electricQuantity.setText(order.getElectricQty() + "%");
            endurance.setText(CommonUtils.endurStr(order.getCanRange()));
            plateNumber.setText(order.getCarNo());

            //判断车辆是否支持TCP功能 以及用车时间是否能用车
            if (cartypesBean.getTboxType().equals("1") && checkTime()) {
                // Both conditions must hold before the service starts. This activity is set as the
                // command result receiver, and the order is handed over, before startService is
                // called.
                setCarControlResult(this);
                setOrder(order);
                startService();
            }
        } else {
            info5.setVisibility(View.GONE);
            info6.setVisibility(View.GONE);
            infoNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 车辆介绍信息对话框
     */

    private void showOrderMenu() {
        // The dialog is built once and then reused; it is filled from the order only when an order
        // has loaded.
        if (customItemView == null) {
            customItemView = new CustomItemView(mContext, R.style.toastDialog);
            customItemView.setCanceledOnTouchOutside(true);
        }
        customItemView.show();
        if (order != null) {
            customItemView.setParent(order.toOrderDb());
        }

    }


    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        titleBar.setTitleText(R.string.current_journey);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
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
    public void onStationSuccess(StationInfo station) {
        // A reply without a station changes nothing, so the address keeps its current text and the
        // site row keeps ignoring taps.
        if (station.getContent().getStation() != null) {
            siteDetailAddress.setText(station.getContent().getStation().getAddress());
            stationEntity = station.getContent().getStation();
        }
    }


    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // The station request goes out before the views are filled, because initText needs only
        // the order; the address and stationEntity arrive later in onStationSuccess.
        this.order = order.getContent().getOrder();
        initStation();
        initText();
    }

    @OnClick({R.id.site_layout, R.id.open_door, R.id.honking_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.site_layout:

                // Starts navigation to the station's coordinates, which CommonUtils.stringToDouble
                // converts from strings; isDrive is passed as false.
                if (stationEntity != null) {
                    intent = new Intent(mContext, NaviActivity.class);
                    intent.putExtra("isDrive", false);
                    intent.putExtra("end", new NaviLatLng(CommonUtils.stringToDouble(stationEntity.getLatitude()), CommonUtils.stringToDouble(stationEntity.getLongitude())));
                    startActivity(intent);
                }
                break;
            case R.id.open_door:
                if (order == null) {
                    break;
                }

                // Without a car id no command is sent, and only a toast is shown.
                if (CommonUtils.checkStrNotNull(order.getCarId())) {
                    //检查时间
                    if (!checkTime()) {
                        // The pickup window has not opened yet, so a toast replaces the command
                        // and the method returns.
                        T.showShort(mContext, "未到取车时间");
                        return;
                    }
                    // A new confirmation dialog is built on each tap, and the door command is sent
                    // only after the user confirms the warning message.
                    toastDialog = new ToastDialog(mContext, R.style.toastDialog);
                    toastDialog.show();
                    toastDialog.setMessage("开车门后将开始计费，请确认人在车附近，以免被他人开走");
                    toastDialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirmation closes, and the loading dialog stays open until one
                            // of the result callbacks cancels it.
                            toastDialog.cancel();
                            loadingDialog.show();
                            // Cars of tbox type "1" are opened through openDoor(); all other cars
                            // through ControlCarPresenter, with member, order and car fields in
                            // the map.
                            if (cartypesBean.getTboxType().equals("1")) {
                                openDoor();
                            } else {
                                Map<String, String> map = new ArrayMap<String, String>();
                                // The member id comes from shared preferences, and the literal
                                // "memberid" is the fallback value.
                                map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                                map.put("orderId", orderId);
                                map.put("carId", order.getCarId());
                                map.put("carNo", order.getCarNo());
                                map.put("carTypeId", order.getCarTypeId());
                                map.put("orderType", order.getOrderType());
                                carPresenter.onOpenDoor(map);
                            }

                        }
                    });
                } else {
                    T.showShort(mContext, "车辆调度中");
                }
                break;
            case R.id.honking_car:
                if (order == null) {
                    break;
                }
                if (CommonUtils.checkStrNotNull(order.getCarId())) {
                    //检查时间
                    if (!checkTime()) {
                        T.showShort(mContext, "未到取车时间");
                        return;
                    }

                    // Flashing needs no confirmation and, unlike the door request, sends no order
                    // type.
                    loadingDialog.show();
                    if (cartypesBean.getTboxType().equals("1")) {
                        honkingCar();
                    } else {
                        Map<String, String> map = new ArrayMap<String, String>();
                        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                        map.put("orderId", orderId);
                        map.put("carId", order.getCarId());
                        map.put("carNo", order.getCarNo());
                        map.put("carTypeId", order.getCarTypeId());
                        carPresenter.onSeekCarCar(map);
                    }
                } else {
                    T.showShort(mContext, "车辆调度中");
                }
                break;
        }
    }

    @Override
    public void onSeekCarSuccess() {
        // The presenter and TCP success callbacks both cancel the loading dialog that onClick
        // showed, then show a toast.
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onCloseCarSuccess() {

    }

    @Override
    public void onOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开");
        // Once the door opens, the order id is handed to StrokeActivity and this screen finishes,
        // so back navigation skips it.
        intent = new Intent(mContext, StrokeActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onControlError(String msg) {
        loadingDialog.cancel();
        T.showShort(mContext, msg);
    }


    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    //tcp 打开车门回调
    @Override
    public void onTcpOpenDoorSuccess() {
        // The TCP route stops the service before leaving, then follows the same hand-over as
        // onOpenDoorSuccess.
        stopService();
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开");
        intent = new Intent(mContext, StrokeActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    //tcp 关闭车门回调
    @Override
    public void onTcpCloseDoorSuccess() {

    }


    @Override
    public void onTcpCloseError() {

    }

    @Override
    public void onTcpHonkingCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onTcpStopControlError() {

    }

    /**
     * Each error callback cancels the loading dialog, so the dialog never outlives a failed
     * command, and shows its own toast.
     */
    @Override
    public void onRequestError() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆不在线，请稍后重试");
    }

    @Override
    public void onControlError() {
        loadingDialog.cancel();
        T.showShort(mContext, "操作失败，请稍后重试");

    }

    @Override
    public void onRequestTimeout() {
        loadingDialog.cancel();
        T.showLong(mContext, "请求超时，请稍后重试");
    }

    @Override
    public void onNotToTime() {
        loadingDialog.cancel();
        T.showShort(mContext, "未到取车时间");
    }


    /**
     * 判断此时时间是否能用车(距离取车时间15分钟以前可以用车)
     */
    private boolean checkTime() {
        // Milliseconds from now until the order start, which is parsed with seconds. Values below
        // 15 minutes (900000 ms) allow use, including negative ones after the start has passed.
        // For a 10:00 start, 9:50 gives 600000 and returns true, while 9:40 gives 1200000 and
        // returns false.
        Long time = DateUtil.parse(order.getOrderStartTime(),"yyyy-MM-dd HH:mm:ss").getTime()-new Date().getTime();
        if (time < 1000*60*15 ) {
            return true;
        } else {
            return false;
        }
    }
}
