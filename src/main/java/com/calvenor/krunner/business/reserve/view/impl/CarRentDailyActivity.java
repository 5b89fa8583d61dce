/*
 * Shows a daily car rental in progress and lets the user control the car. onCreate binds the
 * views, registers this instance in AllActivitys.activityMap and builds three presenters. While
 * the screen is resumed, it asks CarRentDailyPresenter for the order every 30 seconds, and
 * onOrderInfoSuccess fills in the fixed car details on the first reply and refreshes battery,
 * range and return time on every reply. Door and horn buttons either call inherited control
 * methods or go through ControlCarPresenter, depending on the car type's tbox type. Results come
 * back through the callback methods, which show toasts or open follow-up screens.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IChargingStatusActivity;
import com.calvenor.krunner.business.activity.IControlCarActivity;
import com.calvenor.krunner.business.activity.IHasOrder;
import com.calvenor.krunner.business.charge.view.ChargingInfoActivity;
import com.calvenor.krunner.business.activity.impl.NearStationActivity;
import com.calvenor.krunner.business.activity.impl.ReturnCarActivity;
import com.calvenor.krunner.business.base.CarControlWSActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.ICarRentDailyPresenter;
import com.calvenor.krunner.business.reserve.presenter.impl.CarRentDailyPresenter;
import com.calvenor.krunner.business.reserve.view.ICarRentDailyActivity;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.ChargeUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

public class CarRentDailyActivity extends CarControlWSActivity implements ICarRentDailyActivity, IControlCarActivity, CarControlWSActivity.ControlResult, IChargingStatusActivity, IHasOrder{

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
    @Bind(R.id.charging)
    TextView charging;
    @Bind(R.id.open_door)
    ImageView openDoor;
    @Bind(R.id.close_door)
    ImageView closeDoor;
    @Bind(R.id.honking_car)
    ImageView honkingCar;
    @Bind(R.id.return_time)
    TextView returnTime;
    @Bind(R.id.return_text)
    TextView returnText;
    @Bind(R.id.return_time_countdown)
    TextView returnTimeCountdown;
    @Bind(R.id.countdown_view)
    LinearLayout countdownView;
    @Bind(R.id.look_near_sites)
    TextView lookNearSites;
    @Bind(R.id.return_car)
    TextView returnCar;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.pick_up_time)
    TextView pickUpTime;
    @Bind(R.id.pick_up_view)
    LinearLayout pickUpView;

    /**
     * Holds the launching Intent after init, then is overwritten by each Intent this activity
     * starts. The launch extras it needs are copied into orderId first.
     */
    private Intent intent;

    private Context mContext;

    private IChargingStatusPresenter statusPresenter;
    private ICarRentDailyPresenter presenter;
    private IControlCarPresenter carPresenter;
    private CustomItemView customItemView;
    private LoadingDialog loadingDialog;

    /**
     * Comes from the launch extra "orderId" and is used for polling, door and charging requests.
     * order stays null until the first order reply arrives, and the click branches that
     * dereference it check for null first.
     */
    private String orderId;
    private OrderBean.Content.Order order;
    /**
     * Stays true until initText has run once, so the fixed car details load only on the first
     * order reply.
     */
    private boolean first = true;

    private Handler handler;
    /**
     * cartypesBean is looked up once, in initText, from the order's car type id. Its getTboxType
     * value decides which path the door and horn buttons take.
     */
    private CarTypeCommand command;
    private CarType.ContentBean.CartypesBean cartypesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because binding looks the views
        // up inside it.
        setContentView(R.layout.layout_activity_stroke);
        ButterKnife.bind(this);

        mContext = this;

        AllActivitys.activityMap.put(CarRentDailyActivity.class.getSimpleName(), this);
        initTitle();
        // init has to run here, before onResume, because the first poll in onResume uses the
        // handler, presenter and orderId that init sets.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first poll at once instead of after 30 s; the runnable then reschedules itself.
        updateInfoRun.run();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending callback stops polling while the screen is hidden. onResume starts
        // a new chain, so a normal pause and resume leaves one chain scheduled.
        handler.removeCallbacks(updateInfoRun);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");

        handler = new Handler();

        presenter = new CarRentDailyPresenter(this);
        carPresenter = new ControlCarPresenter(this);
        statusPresenter = new ChargingStatusPresenter(this);
    }

    /**
     * Runs on every order reply. The electric quantity gets a percent sign, so 80 shows as "80%",
     * and the end time is reformatted to year-month-day hour:minute.
     */
    private void updateText() {
        electricQuantity.setText(order.getElectricQty() + "%");
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
        returnTime.setText(DateUtil.formatStrDate(order.getOrderEndTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Runs once, on the first order reply, because type, name, plate and photo are set only here.
     * pickUpView is hidden, and setCallback(this) hands this activity to the base class as its
     * ControlResult.
     */
    private void initText() {
        first = false;
        command = new CarTypeCommand(mContext);
        cartypesBean = command.getCarType(order.getCarTypeId());

        pickUpView.setVisibility(View.GONE);
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());
        returnTime.setText(DateUtil.formatStrDate(order.getOrderEndTime(), "yyyy-MM-dd HH:mm"));
        carTypeInfo.setText(cartypesBean.getSeatNum_Text());
        // The photo URL is API.IMAGEURL followed by the car type's photo path.
        Glide.with(this).load(API.IMAGEURL + cartypesBean.getPhotos()).into(carInfoPic);

        setCallback(this);
    }

    /**
     * Each run sends one order request and posts itself again 30000 ms later on the same handler.
     * Polling continues until onPause removes it, and replies arrive through onOrderInfoSuccess.
     */
    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {
            updateInfo();
            handler.postDelayed(this, 30000);
        }
    };

    private void updateInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        // The token is read through SPUtils, with "token" as the fallback value.
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.onOrderInfo(map);
    }

    private void initTitle() {
        // The six visibility flags go to TitleBarView in its own order. The left button closes the
        // screen and the right one opens the order menu.
        titleBar.setCommonTitle(
                View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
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

    private void showOrderMenu() {
        // The dialog is created once and reused; its entries follow the order on each show.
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
     * For the door and horn buttons, a tbox type of "1" calls the inherited openDoor, honkingCar
     * or closeDoor with the whole order. Any other type sends a parameter map through
     * ControlCarPresenter instead.
     */
    @OnClick({R.id.look_near_sites, R.id.return_car, R.id.open_door, R.id.honking_car, R.id.close_door, R.id.charging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_near_sites:
                intent = new Intent(mContext, NearStationActivity.class);
                startActivity(intent);
                break;
            case R.id.return_car:
                if (order == null) break;
                // The dialog is shown before the request and set to close itself;
                // onReturnCarSuccess and onReturnCarError both cancel it.
                showLoadingDialog();
                loadingDialog.setCloseSelf(true);
                Map<String, String> map = new ArrayMap<>();
                // Reads order directly; the check above skips the request until the order has
                // loaded, as the door handlers do.
                map.put("orderId", order.getOrderId());
                presenter.onReturnCar(map);
                break;
            case R.id.open_door:
                if (order != null) {
                    if (cartypesBean.getTboxType().equals("1")) {
                        openDoor(order);
                    } else {
                        // Carries the same fields as getMap plus orderType, which only the
                        // open-door request sends.
                        map = new ArrayMap<>();
                        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                        map.put("orderId", orderId);
                        map.put("carId", order.getCarId());
                        map.put("carNo", order.getCarNo());
                        map.put("carTypeId", order.getCarTypeId());
                        map.put("orderType", order.getOrderType());
                        carPresenter.onOpenDoor(map);
                    }
                }
                break;
            case R.id.honking_car:
                if (order != null) {
                    if (cartypesBean.getTboxType().equals("1")) {
                        honkingCar(order);
                    } else {
                        carPresenter.onSeekCarCar(getMap());
                    }
                }
                break;
            case R.id.close_door:
                if (order != null) {
                    if (cartypesBean.getTboxType().equals("1")) {
                        closeDoor(order);
                    } else {
                        carPresenter.onCloseDoor(getMap());
                    }
                }
                break;
            case R.id.charging:
                // Needs no loaded order, only the orderId from the launch intent.
                map = new ArrayMap<>();
                map.put("orderId", orderId);
                statusPresenter.onChargingStatus(map);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // Keeps the inner order from the reply, fills in the fixed details on the first reply
        // only, then refreshes the changing fields.
        this.order = order.getContent().getOrder();
        if (first) {
            initText();
        }
        updateText();
    }

    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        loadingDialog.cancel();
        // Puts the close-self flag back to false, the value the shared dialog was created with,
        // after the return request set it to true.
        loadingDialog.setCloseSelf(false);
        // A non-null station opens ReturnCarActivity with the order, the daily flag, the ids, the
        // tbox type and the station id. With null, only the dialog closes.
        if (stationBean!=null){
            intent = new Intent(mContext, ReturnCarActivity.class);
            intent.putExtra("order", order);
            intent.putExtra("flag", OrderFlagEnums.DailyFlag.getValue());
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("carId",order.getCarId());
            intent.putExtra("tboxType",cartypesBean.getTboxType());
            intent.putExtra("stationId",stationBean.getContent().getStation().getStationId());
            startActivity(intent);
        }
    }

    @Override
    public void onReturnCarError(MessageBean bean) {
        loadingDialog.cancel();
        T.showShort(mContext, bean.getContent().getData().getMessage());
    }

    @Override
    public void onRenewalStatusSuccess() {
        intent = new Intent(mContext, RenewalActivity.class);
        intent.putExtra("order", order);
        // Opens the renewal screen with the current order, using RenewalFlag's value as the
        // request code.
        startActivityForResult(intent, OrderFlagEnums.RenewalFlag.getValue());
    }

    @Override
    public void onRenewalStatusError(String message) {
        T.showShort(mContext, message);
    }

    @Override
    public void onSeekCarSuccess() {
        T.showShort(mContext, "车辆已闪灯，请注意");
    }

    @Override
    public void onCloseCarSuccess() {
        T.showShort(mContext, "车门已上锁");
    }

    @Override
    public void onOpenDoorSuccess() {
        T.showShort(mContext, "车门已开锁");
    }

    @Override
    public void onControlError(String msg) {
        // msg is not shown; the toast text is fixed.
        T.showShort(mContext, "车辆不在线，请稍后重试");
    }

    @Override
    public void onOpenSuccess() {
        T.showShort(mContext,"车门已开锁");
    }

    @Override
    public void onCloseSuccess() {
        T.showShort(mContext,"车门已上锁");
    }

    @Override
    public void onHonkSuccess() {
        T.showShort(mContext, "车辆已闪灯，请注意");
    }

    @Override
    public void onStopRentSuccess() {
    }

    @Override
    public void onRequestError(int prompt) {
        T.showShort(mContext, prompt);

    }

    @Override
    public void onControlError() {
        T.showShort(mContext,"操作失败，请稍后重试");
    }

    @Override
    public void onRequestTimeout() {
        T.showLong(mContext, "请求超时，请稍后重试");
    }

    @Override
    public void onChargingStatusData(ChargingInfoBean bean) {
        // When CommonUtils.checkStrNotNull rejects the pile's charge id, ChargeUtils runs its
        // camera permission check with the order and car ids as integers, and does nothing if no
        // order has loaded. Otherwise ChargingInfoActivity opens with the order, terminal and
        // charge ids.
        if (!CommonUtils.checkStrNotNull(bean.getContent().getPileCharge().getChargeId())) {
            if (order != null) ChargeUtils.checkCameraPermissionForCharge(this, CommonUtils.stringToInteger(orderId), CommonUtils.stringToInteger(order.getCarId()), false);
        } else {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            intent.putExtra("orderId", CommonUtils.stringToInteger(orderId));
            intent.putExtra("terminalId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getTerminalId()));
            intent.putExtra("chargeId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getChargeId()));
            startActivity(intent);
        }
    }

    /**
     * Dereferences order, so callers must make sure it is not null first, as the door and horn
     * branches do. memberId falls back to "memberid".
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        map.put("orderId", orderId);
        map.put("carId", order.getCarId());
        map.put("carNo", order.getCarNo());
        map.put("carTypeId", order.getCarTypeId());
        return map;
    }

    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    private void showLoadingDialog() {
        // Created once and reused; it can't be dismissed by touching outside, and close-self
        // starts out false.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCloseSelf(false);
        }
        loadingDialog.show();
    }

}
