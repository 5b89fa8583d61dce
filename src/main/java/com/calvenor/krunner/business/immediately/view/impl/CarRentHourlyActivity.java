/*
 * Shows the current hourly rental trip: car picture, name and plate, battery, range, mileage,
 * minutes and the amount due. The view calls presenters, and the presenters answer through the
 * callback methods below. While the screen is resumed, a Handler loop fetches the order every 15
 * seconds. Each successful fetch replaces order; the first one also looks up the car type and
 * fills the fixed texts. Door, horn and return actions do nothing until order is loaded. Depending
 * on the car type's tboxType, door and horn commands go either to the base class methods or to the
 * control presenter.
 */
package com.calvenor.krunner.business.immediately.view.impl;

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
import com.calvenor.krunner.business.immediately.presenter.ICarRentHourlyPresenter;
import com.calvenor.krunner.business.immediately.presenter.impl.CarRentHourlyPresenter;
import com.calvenor.krunner.business.immediately.view.ICarRentHourlyActivity;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.ChargeUtils;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

/**
 * 即时租车 - (计时租)
 */

public class CarRentHourlyActivity extends CarControlWSActivity implements ICarRentHourlyActivity, IControlCarActivity, IChargingStatusActivity, CarControlWSActivity.ControlResult, IHasOrder {


    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.plate_number)
    TextView plateNumber;
    @Bind(R.id.electric_quantity)
    TextView electricQuantity;
    @Bind(R.id.endurance)
    TextView endurance;
    @Bind(R.id.open_door)
    ImageView openDoor;
    @Bind(R.id.close_door)
    ImageView closeDoor;
    @Bind(R.id.honking_car)
    ImageView honkingCar;
    @Bind(R.id.look_near_sites)
    TextView lookNearSites;
    @Bind(R.id.return_car)
    TextView returnCar;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.charging)
    TextView charging;
    @Bind(R.id.info_3)
    LinearLayout info3;
    @Bind(R.id.info_4)
    LinearLayout info4;
    @Bind(R.id.info_6)
    LinearLayout info6;
    @Bind(R.id.mileage)
    TextView mileage;
    @Bind(R.id.minutes)
    TextView minutes;
    @Bind(R.id.totalAmt)
    TextView totalAmt;


    /**
     * Null until the first onOrderInfoSuccess, so every action that reads it checks for null
     * first.
     */
    private OrderBean.Content.Order order;
    private ICarRentHourlyPresenter presenter;
    private IControlCarPresenter carPresenter;
    private IChargingStatusPresenter statusPresenter;
    private String carId;
    private String orderId;
    /**
     * Reused for the launch intent that init reads and for every screen this activity starts.
     */
    private Intent intent;
    private Context mContext;
    private CustomItemView customItemView;
    /**
     * Filled by initText from the first fetched order's car type id. The tboxType branches in
     * onClick read it.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;
    private CarTypeCommand command;
    private LoadingDialog loadingDialog;

    private Handler handler;
    /**
     * Time of the last successful fetch. Starting at 0 makes the first run of updateInfoRun fetch
     * at once.
     */
    private long updateTime = 0L;
    /**
     * Makes initText run only on the first successful fetch. Later fetches only refresh the
     * changing numbers.
     */
    private boolean first = true;

    // 每15秒刷新一次行程信息
    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {

            // Skips a fetch when the last one was recent. Example: a fetch at 100000 ms and a
            // resume at 108000 ms gives 8000 < 15000, so no fetch. The next run at 123000 ms gives
            // 23000 and fetches.
            if ((System.currentTimeMillis() - updateTime) >= 15000L)
                updateInfo();
            // Reposts on every run, whether or not it fetched. Only onPause's removeCallbacks ends
            // the loop.
            handler.postDelayed(this, 15000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_stroke_im);
        // Views must be bound before initTitle, which configures titleBar.
        ButterKnife.bind(this);
        AllActivitys.allActivityList.add(this);
        // Registers this instance in the shared activity list and in a map under its simple class
        // name.
        AllActivitys.activityMap.put(CarRentHourlyActivity.class.getSimpleName(), this);
        mContext = this;
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the loop body right away rather than waiting 15 s. handler already exists because
        // init ran in onCreate.
        updateInfoRun.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the pending refresh and the loop, since the loop only continues by reposting
        // itself.
        handler.removeCallbacks(updateInfoRun);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {

        intent = getIntent();
        // orderId and carId come from the launching intent and stay fixed for this screen.
        // Requests use them even before order loads.
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");
        presenter = new CarRentHourlyPresenter(this);
        carPresenter = new ControlCarPresenter(this);
        statusPresenter = new ChargingStatusPresenter(this);
        handler = new Handler();
    }

    private void initText() {
        first = false;
        // Called only from onOrderInfoSuccess, after order is set, and sets first to false so it
        // runs once.
        command = new CarTypeCommand(mContext);
        cartypesBean = command.getCarType(order.getCarTypeId());
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());

        // The photo URL is API.IMAGEURL followed by the car type's photo path.
        Glide.with(this).load(API.IMAGEURL + cartypesBean.getPhotos()).into(carInfoPic);
        // Registers this activity as the ControlResult callback, so results of the base class door
        // and horn methods arrive here.
        setCallback(this);
    }

    /**
     * Runs after every successful fetch and formats the changing trip numbers from the latest
     * order.
     */
    private void updateText() {
        //电量
        electricQuantity.setText(order.getElectricQty() + "%");
        //续航
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
        //行驶里程数
        mileage.setText(CommonUtils.formatMileage(order.getMileage()));
        minutes.setText(CommonUtils.formatHours(order.getMinutes()));
        //订单金额
        totalAmt.setText("￥" + order.getTotalAmt());
    }

    /**
     * 更新行程信息
     */
    private void updateInfo() {
        // The token comes from SPUtils. When none is stored, the string "token" is sent instead.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("carId", carId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.onOrderInfo(map);
    }

    /**
     * 显示退租，客服电话弹窗
     */
    private void showOrderMenu() {
        // The menu dialog is created once and reused on later taps. A touch outside closes it.
        if (customItemView == null) {
            customItemView = new CustomItemView(mContext, R.style.toastDialog);
            customItemView.setCanceledOnTouchOutside(true);
        }
        customItemView.show();
        // Before the first fetch the dialog opens without an order attached.
        if (order != null) {
            customItemView.setParent(order.toOrderDb());
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {

        // The six visibility flags set which title bar parts appear. The left and right buttons
        // get listeners below.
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

    @OnClick({R.id.look_near_sites, R.id.return_car, R.id.open_door, R.id.close_door, R.id.honking_car, R.id.charging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_near_sites:
                intent = new Intent(mContext, NearStationActivity.class);
                startActivity(intent);
                break;
            // The loading dialog is shown before the request, which onReturnCarSuccess and
            // onReturnCarError rely on when they cancel it.
            case R.id.return_car:
                if (order != null) {
                    showLoadingDialog();

                    Map<String, String> map = new ArrayMap<>();
                    map.put("orderId", order.getOrderId());
                    // The return request sends the order's fetch station id as stationId.
                    map.put("stationId", order.getFetchStationId());
                    map.put("token", (String) SPUtils.get(mContext, "token", "token"));
                    presenter.onReturnCar(map);
                }

                break;

            case R.id.open_door:
                if (order != null) {
                    // When tboxType is "1", the base class openDoor handles the order and the
                    // presenter is skipped. Its result comes back through the ControlResult
                    // methods.
                    if (cartypesBean.getTboxType().equals("1")) {
                        openDoor(order);
                        break;
                    }
                    // Unlike getMap, this map carries orderType and no method entry.
                    Map<String, String> map = new ArrayMap<>();
                    map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                    map.put("orderId", orderId);
                    map.put("carId", order.getCarId());
                    map.put("carNo", order.getCarNo());
                    map.put("carTypeId", order.getCarTypeId());
                    map.put("orderType", order.getOrderType());
                    carPresenter.onOpenDoor(map);
                }
                break;

            case R.id.honking_car:
                if (order != null) {
                    if (cartypesBean.getTboxType().equals("1")) {
                        honkingCar(order);
                        break;
                    }
                    // The horn request uses getMap, the same map as closing the door, including
                    // its method value "closedoor".
                    carPresenter.onSeekCarCar(getMap());
                }
                break;

            case R.id.close_door:
                if (order != null) {
                    if (cartypesBean.getTboxType().equals("1")) {
                        closeDoor(order);
                        break;
                    }
                    carPresenter.onCloseDoor(getMap());
                }
                break;

            case R.id.charging:
                // Charging does not need order; it sends only the orderId from the launch intent.
                Map<String, String> map = new ArrayMap<>();
                map.put("orderId", orderId);
                statusPresenter.onChargingStatus(map);
                break;
        }
    }

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // Recording the time first lets updateInfoRun skip a fetch within 15 s of this reply.
        updateTime = System.currentTimeMillis();
        this.order = order.getContent().getOrder();

        if (first)
            initText();
        updateText();
    }


    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        // Only valid if showLoadingDialog() created the dialog. This callback runs only after the
        // return request started in onClick, which calls showLoadingDialog() first.
        loadingDialog.cancel();
        // Sets closeSelf back to false, as showLoadingDialog does when it first creates the
        // dialog.
        loadingDialog.setCloseSelf(false);

        if (stationBean != null) {
            // A null stationBean only closes the dialog and stays on this screen.
            intent = new Intent(mContext, ReturnCarActivity.class);
            intent.putExtra("order", order);
            // The flag marks the return as an hourly order for ReturnCarActivity.
            intent.putExtra("flag", OrderFlagEnums.HourlyFlag.getValue());
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("carId", order.getCarId());
            intent.putExtra("tboxType",cartypesBean.getTboxType());
            intent.putExtra("stationId", stationBean.getContent().getStation().getStationId());
            intent.putExtra("stationName", stationBean.getContent().getStation().getStationName());
            intent.putExtra("lat", stationBean.getContent().getStation().getLatitude());
            intent.putExtra("lon", stationBean.getContent().getStation().getLongitude());
            startActivity(intent);
        }
    }

    @Override
    public void onReturnCarError(MessageBean messageBean) {
        loadingDialog.cancel();
        T.showShort(mContext, messageBean.getContent().getData().getMessage());
    }

    @Override
    public void onSeekCarSuccess() {
        // These three toasts reuse the texts of the onOpenSuccess, onCloseSuccess and
        // onHonkSuccess callbacks below, so both command routes report results alike.
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onCloseCarSuccess() {
        T.showShort(mContext, "车门已关闭");
    }

    @Override
    public void onOpenDoorSuccess() {
        T.showShort(mContext, "车门已打开");
    }

    @Override
    public void onControlError(String msg) {
        T.showShort(mContext, msg);
    }

    @Override
    public void onOpenSuccess() {
        T.showShort(mContext, "车门已打开");
    }

    @Override
    public void onCloseSuccess() {
        T.showShort(mContext, "车门已关闭");
    }

    @Override
    public void onHonkSuccess() {
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onStopRentSuccess() {

    }

    @Override
    public void onRequestError(int prompt) {
        // prompt is an int, passed as it is to the short toast.
        T.showShort(mContext, prompt);
    }

    @Override
    public void onControlError() {
        T.showLong(mContext, "操作失败，请稍后重试");
    }

    @Override
    public void onRequestTimeout() {
        T.showLong(mContext, "请求超时，请稍后重试");
    }

    @Override
    public void onChargingStatusData(ChargingInfoBean bean) {
        // An empty or null chargeId routes to ChargeUtils.checkCameraPermissionForCharge with the
        // ids as integers. Otherwise ChargingInfoActivity opens for the running charge.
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

    /**
     * Reads order without a null check, so callers must check order first, as the onClick branches
     * do. method is always "closedoor".
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        map.put("orderId", orderId);
        map.put("carId", order.getCarId());
        map.put("carNo", order.getCarNo());
        map.put("carTypeId", order.getCarTypeId());
        map.put("method", "closedoor");
        return map;
    }

    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    /**
     * Creates the dialog once and reuses it. A touch outside cannot close it, so only the return
     * callbacks cancel it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCloseSelf(false);
        }
        loadingDialog.show();
    }
}
