/*
 * Drives the screen for a reserved daily-rental order before pickup. Each resume sends the order
 * id from the launching intent to CarFindDailyPresenter. onOrderInfoSuccess then stores the
 * returned order, requests its pickup station and fills the views. Until that response arrives,
 * order is null, so the click handlers and the order menu check it first. Door opening and honking
 * go to the base class's openDoor/honkingCar when the car type's tbox type is "1", and to
 * ControlCarPresenter otherwise. A successful door open on either path starts CarRentDailyActivity
 * with the same order id and finishes this screen.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.calvenor.krunner.business.base.CarControlWSActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.map.NaviActivity;
import com.amap.api.navi.model.NaviLatLng;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarFindDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.impl.CarFindDailyPresenter;
import com.calvenor.krunner.business.reserve.view.ICarFindDailyActivity;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.widget.AuditWaitView;
import com.calvenor.krunner.widget.CountDownTextView;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Date;
import java.util.Map;

/**
 * Implements ControlResult so it can pass itself to the base class through setCallback, and
 * IHasOrder so the current order can be read through getOrder.
 */
public class CarFindDailyActivity extends CarControlWSActivity implements ICarFindDailyActivity,IControlCarActivity,IHasOrder,CarControlWSActivity.ControlResult {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.car_control_view)
    LinearLayout carControlView;
    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.info_5)
    LinearLayout info5;
    @Bind(R.id.open_door)
    LinearLayout openDoor;
    @Bind(R.id.info_6)
    LinearLayout info6;
    @Bind(R.id.honking_car)
    LinearLayout honkingCar;
    @Bind(R.id.site_layout)
    RelativeLayout siteLayout;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.site_detail_address)
    TextView siteDetailAddress;
    @Bind(R.id.pick_up_view)
    LinearLayout pickUpView;
    @Bind(R.id.return_text)
    TextView returnText;
    @Bind(R.id.return_time_countdown)
    TextView returnTimeCountdown;
    @Bind(R.id.countdown_view)
    LinearLayout countdownView;
    @Bind(R.id.pick_up_time)
    TextView pickUpTime;
    @Bind(R.id.return_time)
    TextView returnTime;
    @Bind(R.id.info_no)
    LinearLayout infoNo;
    @Bind(R.id.plate_number)
    TextView plateNumber;
    @Bind(R.id.electric_quantity)
    TextView electricQuantity;
    @Bind(R.id.endurance)
    TextView endurance;
    @Bind(R.id.audit_wait)
    AuditWaitView auditWait;
    @Bind(R.id.scheduling_view)
    LinearLayout schedulingView;
    @Bind(R.id.countdown_text)
    CountDownTextView countdownText;
    @Bind(R.id.countdown_layout)
    LinearLayout countdownLayout;
    private ICarFindDailyPresenter presenter;
    private Intent intent;
    private Context mContext;
    /**
     * Null until a station response with a non-null station arrives. While it is null, site_layout
     * clicks do nothing.
     */
    private StationInfo.ContentBean.StationBean stationEntity;
    private ToastDialog toastDialog;
    private String  orderId;
    private CustomItemView customItemView;
    /**
     * Replaced on every order response, so it holds the latest server state after each resume.
     */
    private OrderBean.Content.Order order;
    private IControlCarPresenter carPresenter;
    /**
     * Looked up through CarTypeCommand in initText. Its tbox type picks the control path for the
     * door and honk actions.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;
    private CarTypeCommand command;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lookfor_car_2);
        // Must run after setContentView and before initTitle, which uses the bound titleBar.
        ButterKnife.bind(this);
        mContext=this;
        // The map entry is keyed by the class's simple name, so a newer instance replaces an older
        // one in the map, while the list keeps both.
        AllActivitys.allActivityList.add(this);
        AllActivitys.activityMap.put(CarFindDailyActivity.class.getSimpleName(),this);
        initTitle();
        init();
    }
    /**
     * The order is fetched here rather than in onCreate, so the screen is refreshed each time it
     * comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * orderId comes only from the launching intent. If the extra is absent it stays null and is
     * still sent in every order and control request.
     */
    private void init(){
        intent=getIntent();
        orderId=intent.getStringExtra("orderId");
        presenter=new CarFindDailyPresenter(this);
        carPresenter=new ControlCarPresenter(this);
        command=new CarTypeCommand(mContext);
    }
    private void initOrderInfo(){
        Map<String,String> map=new ArrayMap<>();
        map.put("orderId",orderId);
        presenter.onOrderInfo(map);
    }
    /**
     * Requires order to be set; it is only called from onOrderInfoSuccess, after the assignment.
     */
    private void initStation(){
        Map<String,String> map=new ArrayMap<>();
        map.put("stationId",order.getFetchStationId());
        presenter.onPostStation(map);
    }
    /**
     * Must run after order is set. cartypesBean is filled here and later dereferenced by the door
     * and honk handlers.
     */
    private void initText(){
        cartypesBean = command.getCarType(order.getCarTypeId());
        carInfoName.setText(order.getCarTypeName());
        siteName.setText(order.getFetchStationName());
        pickUpTime.setText(DateUtil.formatStrDate(order.getOrderStartTime(),"yyyy-MM-dd HH:mm"));
        returnTime.setText(DateUtil.formatStrDate(order.getOrderEndTime(),"yyyy-MM-dd HH:mm"));
        Glide.with(this).load(API.IMAGEURL+cartypesBean.getPhotos()).into(carInfoPic);
        // A status of "0" swaps the control panel for the audit-wait view and starts a countdown.
        // Other statuses show the control panel and hide the audit-wait view and countdown.
        if (order.getOrderStatus().equals("0")){
            auditWait.setVisibility(View.VISIBLE);
            carControlView.setVisibility(View.GONE);
            schedulingView.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.VISIBLE);
            countdownText.setNum(getCountDownTime());//设置倒计时
        } else {
            auditWait.setVisibility(View.GONE);
            carControlView.setVisibility(View.VISIBLE);
            countdownLayout.setVisibility(View.GONE);
        }
        // Runs on both branches, so the car details follow the assigned car number in either
        // state.
        updateText();
    }

    /**
     * An empty car number means no car is assigned yet: the electricity and plate rows are hidden
     * and infoNo is shown instead.
     */
    private void updateText() {
        if (!CommonUtils.isEmpty(order.getCarNo())){
            info5.setVisibility(View.VISIBLE);
            info6.setVisibility(View.VISIBLE);
            infoNo.setVisibility(View.GONE);
            electricQuantity.setText(order.getElectricQty()+ "%");
            endurance.setText(CommonUtils.endurStr(order.getCanRange()));
            plateNumber.setText(order.getCarNo());
            // The control callback is registered only once a car number is present, and again on
            // every order refresh that has one.
            setCallback(this);
        }else {
            info5.setVisibility(View.GONE);
            info6.setVisibility(View.GONE);
            infoNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The menu dialog is built once and reused on later opens.
     */
    private void showOrderMenu() {
        if (customItemView == null){
            customItemView=new CustomItemView(mContext,R.style.toastDialog);
            customItemView.setCanceledOnTouchOutside(true);//设置点击空余地方是否销毁
        }
        customItemView.show();
        // The menu opens even before the order loads; setParent only receives order data once
        // order is non-null.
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

    /**
     * A null station leaves both the previous address and stationEntity untouched.
     */
    @Override
    public void onStationSuccess(StationInfo station) {
        if (station.getContent().getStation() !=null){
            siteDetailAddress.setText(station.getContent().getStation().getAddress());
            stationEntity=station.getContent().getStation();
        }

    }

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        this.order=order.getContent().getOrder();
        // The station request is sent before initText. Both rely on the order assigned just above.
        initStation();
        initText();
    }

    /**
     * Reached through the binder's debounced listeners for these three ids. Each action shows a
     * toast and stops unless its preconditions hold.
     */
    @OnClick({R.id.site_layout, R.id.open_door, R.id.honking_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.site_layout://站点位置
                if (stationEntity!=null){
                    intent = new Intent(mContext, NaviActivity.class);
                    intent.putExtra("isDrive", false);
                    // The station coordinates are strings, converted with stringToDouble to form
                    // the navigation end point.
                    intent.putExtra("end", new NaviLatLng(CommonUtils.stringToDouble(stationEntity.getLatitude()), CommonUtils.stringToDouble(stationEntity.getLongitude())));
                    startActivity(intent);
                }
                break;
            case R.id.open_door:
                // Needs a loaded order with a car id, and then a passing checkTime. Otherwise one
                // of two toasts is shown instead.
                if (order != null && CommonUtils.checkStrNotNull(order.getCarId())){
                if (checkTime()){
                    toastDialog=new ToastDialog(mContext,R.style.toastDialog);
                    toastDialog.show();
                    toastDialog.setMessage("开车门后将开始计费，请确认人在车附近，以免被他人开走");
                    // The door command is sent only after the user confirms, and the dialog is
                    // dismissed first.
                    toastDialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toastDialog.cancel();
                            // Tbox type "1" passes the whole order to the base class's openDoor.
                            // Any other value sends a field map, including orderType, to
                            // ControlCarPresenter.
                            if (cartypesBean.getTboxType().equals("1")){
                                openDoor(order);
                            }else {
                                Map<String,String> map=new ArrayMap<String, String>();
                                map.put("memberId", (String) SPUtils.get(mContext,"memberid","memberid"));
                                map.put("orderId",orderId);
                                map.put("carId",order.getCarId());
                                map.put("carNo",order.getCarNo());
                                map.put("carTypeId",order.getCarTypeId());
                                map.put("orderType",order.getOrderType());
                                carPresenter.onOpenDoor(map);
                            }
                        }
                    });
                }else {
                    T.showShort(mContext,"未到取车时间");
                }
                }else {
                    T.showShort(mContext,"车辆调度中");
                }
                break;
            case R.id.honking_car:
                if (order != null && CommonUtils.checkStrNotNull(order.getCarId())){
                if (checkTime()){
                    // Same split as the door path, but with no confirmation dialog and no
                    // orderType in the map.
                    if (cartypesBean.getTboxType().equals("1")){
                        honkingCar(order);
                    }else {
                        Map<String, String> map=new ArrayMap<String, String>();
                        map.put("memberId", (String) SPUtils.get(mContext,"memberid","memberid"));
                        map.put("orderId",orderId);
                        map.put("carId",order.getCarId());
                        map.put("carNo",order.getCarNo());
                        map.put("carTypeId",order.getCarTypeId());
                        carPresenter.onSeekCarCar(map);
                    }
                }else {
                    T.showShort(mContext,"未到取车时间");
                }
                }else {
                    T.showShort(mContext,"车辆调度中");
                }
                break;
        }
    }

    @Override
    public void onSeekCarSuccess() {
        T.showShort(mContext,"车辆已双闪");
    }

    @Override
    public void onCloseCarSuccess() {

    }

    /**
     * Opens the rental screen for this order id and finishes this screen, so going back does not
     * return here. onOpenSuccess does the same.
     */
    @Override
    public void onOpenDoorSuccess() {
        T.showShort(mContext, "车门已打开");
        intent = new Intent(mContext, CarRentDailyActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onControlError(String msg) {
        T.showShort(mContext,msg);
    }

    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    @Override
    public void onOpenSuccess() {
        T.showShort(mContext, "车门已打开");
        intent = new Intent(mContext, CarRentDailyActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onHonkSuccess() {
        T.showShort(mContext,"车辆已双闪");
    }

    @Override
    public void onStopRentSuccess() {

    }

    @Override
    public void onRequestError(int prompt) {
        T.showShort(mContext,prompt);
    }

    @Override
    public void onControlError() {
        T.showShort(mContext,"操作失败，请稍后重试");
    }

    @Override
    public void onRequestTimeout() {
        T.showLong(mContext,"请求超时，请稍后重试");
    }

    /**
     * Returns true when the order start is less than open_door_interval_minute away, including
     * when the start has already passed and the difference is negative. Example: an interval of 30
     * gives 1,800,000 ms. A start 20 minutes away leaves 1,200,000 ms, which gives true; a start
     * 40 minutes away gives false. With the default "0", it is true only once the start time has
     * passed.
     */
    private boolean checkTime(){
        Long startTime=DateUtil.parse(order.getOrderStartTime(),"yyyy-MM-dd HH:mm:ss").getTime();
        Date date=new Date();
        long time=startTime-date.getTime();
        // The setting is stored as a string. It is parsed as a double and truncated, so "30.9"
        // becomes 30.
        int openTime=Double.valueOf((String)CustomSPUtil.get(mContext,"open_door_interval_minute","0")).intValue();
        if (time<(openTime*60*1000)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Milliseconds left in the audit window: addTime plus rent_preorder_audit_time minutes, minus
     * now. Example: a 15-minute window on an order added 5 minutes ago gives 900,000 − 300,000 =
     * 600,000 ms. The result turns negative once the window has passed. The setting defaults to
     * "0".
     */
    private long  getCountDownTime() {
        return Double.valueOf((String)CustomSPUtil.get(mContext,"rent_preorder_audit_time","0")).longValue() * 60 * 1000
                - new Date().getTime()
                + DateUtil.parse(order.getAddTime(), "yyyy-MM-dd HH:mm:ss").getTime();
    }
}
