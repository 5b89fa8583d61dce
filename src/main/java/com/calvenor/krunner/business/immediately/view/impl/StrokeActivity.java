/*
 * Shows a running rental order and lets the user control its car, find or start charging, and
 * return the car. onCreate binds the views, registers the screen in AllActivitys, reads orderId
 * and carId from the intent and creates three presenters. onResume starts a 15-second polling loop
 * whose order callback fills the texts; the first response also looks up the car type and starts
 * the control service when its tbox type is "1". That tbox type decides whether button commands go
 * over TCP through the base class or to the server through ControlCarPresenter, and each result
 * callback closes the loading dialog.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.calvenor.krunner.business.activity.impl.ChargingActivity;
import com.calvenor.krunner.business.activity.impl.ChargingInfoActivity;
import com.calvenor.krunner.business.activity.impl.ChargingPileActivity;
import com.calvenor.krunner.business.activity.impl.ReturnCarActivity;
import com.calvenor.krunner.business.base.CameraPermissions;
import com.calvenor.krunner.business.base.TcpCarControlActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.immediately.presenter.IStrokePresenter;
import com.calvenor.krunner.business.immediately.presenter.impl.StrokePresenter;
import com.calvenor.krunner.business.immediately.view.IStrokeActivity;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.command.CarControlResult;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.command.PermissionsConfig;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderHandleType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.PermissionUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

/**
 * 即刻行程
 */

public class StrokeActivity extends TcpCarControlActivity implements IStrokeActivity, IControlCarActivity, IChargingStatusActivity, CarControlResult, IHasOrder, CameraPermissions.cameraInterface {

    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.plate_number)
    TextView plateNumber;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.electric_quantity)
    TextView electricQuantity;
    @Bind(R.id.endurance)
    TextView endurance;
    @Bind(R.id.totalAmt)
    TextView totalAmt;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;

    private Context mContext;
    private String orderId;
    /**
     * True until the first order arrives; onOrderInfoSuccess uses it to run initText once per
     * activity instance.
     */
    private boolean first = true;
    /**
     * Latest order from the polling callback; null until the first successful fetch, and the
     * car-action clicks do nothing while it is null.
     */
    private OrderBean.Content.Order order;
    private IStrokePresenter presenter;
    private Handler handler;
    private IControlCarPresenter carPresenter; //控制车辆
    private Intent intent;
    private String carId;
    private LoadingDialog loadingDialog;
    private CarTypeCommand command;
    /**
     * Looked up from the order's car type id in initText, so it stays null before the first order;
     * onResume and onPause check for null for that reason. Tbox type "1" selects TCP control
     * through the base class.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;
    private IChargingStatusPresenter statusPresenter;
    private CameraPermissions permissions;
    @Bind(R.id.minutes)
    TextView minutes;
    @Bind(R.id.return_car)
    TextView returnCar;
    @Bind(R.id.info_6)
    LinearLayout info6;
    @Bind(R.id.info_3)
    LinearLayout info3;
    @Bind(R.id.info_4)
    LinearLayout info4;
    @Bind(R.id.open_door)
    ImageView openDoor;
    @Bind(R.id.close_door)
    ImageView closeDoor;
    @Bind(R.id.honking_car)
    ImageView honkingCar;
    @Bind(R.id.look_near_sites)
    TextView lookNearSites;
    @Bind(R.id.mileage)
    TextView mileage;
    @Bind(R.id.charging)
    TextView charging;
    private CustomItemView customItemView;
    /**
     * Set once camera permission is granted and ChargingActivity is launched; while true, onResume
     * does not start the control service and the next onPause leaves it running and clears the
     * flag.
     */
    private boolean permissionFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_stroke_im);
        ButterKnife.bind(this);
        // Registers this instance in the shared list and in the map under the key
        // "StrokeActivity".
        AllActivitys.allActivityList.add(this);
        AllActivitys.activityMap.put(StrokeActivity.class.getSimpleName(), this);
        mContext = this;
        // initTitle and init must follow ButterKnife.bind, because both use bound views (titleBar
        // and servicePhone).
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the poll once now, fetching if 15 seconds have passed since the last success, and
        // schedules the next run; onPause removes it, so polling stops while the screen is paused.
        updateInfoRun.run();
        //TBox类型为1时开启车辆控制服务
        if (cartypesBean != null && cartypesBean.getTboxType().equals("1") && !permissionFlag) {
            // On the first resume cartypesBean is still null, so initText starts the service
            // instead; later resumes restart it here after onPause stopped it.
            setCarControlResult(this);
            startService(); //开启车辆控制服务
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(updateInfoRun);
        if (cartypesBean != null && cartypesBean.getTboxType().equals("1")) {
            // A pause that follows the permission grant keeps the service running; clearing the
            // flag makes the next pause stop it as usual.
            if (!permissionFlag){
                stopService();
            }
            if (permissionFlag){
                permissionFlag = false;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // orderId and carId come from the launching intent and go with every poll, while the car
        // commands take the car id from the fetched order.
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");
        presenter = new StrokePresenter(this);
        carPresenter = new ControlCarPresenter(this);
        statusPresenter = new ChargingStatusPresenter(this);
        // Created on the main thread during onCreate; it drives the polling runnable and must
        // exist before onResume runs it.
        handler = new Handler();
        servicePhone.setActivity(this);
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 刷新TextView文字
     */
    private void initText() {
        // Clearing the flag first keeps every later poll on the updateText path only.
        first = false;
        command = new CarTypeCommand(mContext);
        // The car type is read from CarTypeCommand by the order's car type id; the photo URL, the
        // control path in onClick and the tbox checks in onResume and onPause all depend on it.
        cartypesBean = command.getCarType(order.getCarTypeId());
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());
        // The image URL is API.IMAGEURL followed by the car type's photo path, with the local
        // car_pic drawable as placeholder while it loads.
        Glide.with(this).load(API.IMAGEURL + cartypesBean.getPhotos())
                .placeholder(R.mipmap.car_pic)
                .into(carInfoPic);
        //TBox类型为1时开启车辆控制服务
        if (cartypesBean.getTboxType().equals("1")) {
            // The order is handed to the base class, and this activity registers itself as the
            // CarControlResult, the interface whose onTcp methods it implements below, before the
            // service starts.
            setOrder(order);
            setCarControlResult(this);
            startService(); //开启车辆控制服务
        }
    }

    private void updateText() {
        // Formats the latest order: a battery level of 80 shows as "80%", and the total amount
        // gets the yuan sign, so 12.5 shows as "￥12.5"; range, mileage and minutes go through
        // CommonUtils formatters.
        electricQuantity.setText(order.getElectricQty() + "%");
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
        mileage.setText(CommonUtils.formatMileage(order.getMileage()));
        minutes.setText(CommonUtils.formatHours(order.getMinutes()));
        totalAmt.setText("￥" + order.getTotalAmt());
    }

    /**
     * 更新实时信息
     */
    private void updateInfo() {
        // Builds the poll request from the intent's orderId and carId plus the token from SPUtils;
        // the presenter answers through onOrderInfoSuccess.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("carId", carId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.onOrderInfo(map);
    }

    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {
            // updateTime starts at 0 and changes only on a successful order response, so the first
            // run always fetches. Example: a success stamps 100000, and the run at 115000 sees a
            // gap of 15000, so it fetches again. After a failed request the stamp stays old, so
            // each later run fetches until one succeeds.
            if (System.currentTimeMillis() - updateTime >= 15000) {
                updateInfo();
            }
            // Reschedules every time, so the loop runs until onPause removes the callback.
            handler.postDelayed(this, 15000);
        }
    };

    /**
     * 弹出新提示框
     */
    private void showOrderMenu() {
        // The dialog is created once and reused, and each show hides its cancel-order entry again.
        if (customItemView == null) {
            customItemView = new CustomItemView(mContext, R.style.toastDialog);
            customItemView.setParent(this, OrderHandleType.IMMEDIATELYFLAG);
            customItemView.setCanceledOnTouchOutside(true);
        }
        customItemView.show();
        customItemView.setCancelOrderVisibility(View.GONE);
    }

    /**
     * 初始化标题
     */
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

    private long updateTime = 0;

    /**
     * One handler serves six views, chosen by id; the binder attaches debounced listeners to the
     * same ids.
     */
    @OnClick({R.id.look_near_sites, R.id.return_car, R.id.open_door, R.id.honking_car, R.id.close_door, R.id.charging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_near_sites:
                intent = new Intent(mContext, ChargingPileActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.return_car:
                // Returning uses the fetched order, sending its fetch station id as stationId; the
                // answer arrives in onReturnCarSuccess or onReturnCarError, and both close the
                // loading dialog.
                if (order != null) {
                    loadingDialog.show();
                    Map<String, String> map = new ArrayMap<>();
                    map.put("orderId", order.getOrderId());
                    map.put("stationId", order.getFetchStationId());
                    map.put("token", (String) SPUtils.get(mContext, "token", "token"));
                    presenter.onReturnCar(map);
                }
                break;
            case R.id.open_door:
                if (order != null) {
                    loadingDialog.show();
                    //判断是服务器调车terminal，还是TCP
                    if (cartypesBean.getTboxType().equals("1")) {
                        openDoor();
                    } else {
                        // The open-door request also carries orderType, which the shared getMap
                        // parameters do not include.
                        Map<String, String> map = new ArrayMap<>();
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
                    loadingDialog.show();
                    //判断是服务器调车terminal，还是TCP
                    if (cartypesBean.getTboxType().equals("1")) {
                        honkingCar();
                    } else {
                        carPresenter.onSeekCarCar(getMap());
                    }
                }
                break;
            case R.id.close_door:
                if (order != null) {
                    loadingDialog.show();
                    //判断是服务器调车terminal，还是TCP
                    if (cartypesBean.getTboxType().equals("1")) {
                        closeDoor();
                    } else {
                        carPresenter.onCloseDoor(getMap());
                    }
                }
                break;
            case R.id.charging:
                //判断是否正在充电
                Map<String, String> map = new ArrayMap<>();
                // The charging status is queried for this order even before an order has loaded;
                // onChargingStatusData chooses between the charging info screen and the camera
                // flow.
                map.put("orderId", orderId);
                statusPresenter.onChargingStatus(map);
                break;
        }
    }

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // Stamping the time here lets updateInfoRun skip its next fetch when this response came
        // less than 15 seconds before it.
        updateTime = System.currentTimeMillis();
        this.order = order.getContent().getOrder();
        if (first) {
            initText();
        }
        updateText();
    }

    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        loadingDialog.cancel();
        // A null station bean only closes the dialog. Otherwise ReturnCarActivity receives the
        // order, the immediate-order flag, the tbox type and the station's id, name and
        // coordinates.
        if (stationBean != null) {
            intent = new Intent(mContext, ReturnCarActivity.class);
            intent.putExtra("order", order);
            intent.putExtra("flag", OrderHandleType.IMMEDIATELYFLAG.getValue());
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("carId", order.getCarId());
            intent.putExtra("tboxType", cartypesBean.getTboxType());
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
        // The message text is read from the MessageBean content returned by the server.
        T.showShort(mContext, messageBean.getContent().getData().getMessage());
    }

    @Override
    public void onSeekCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onCloseCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已关闭");
    }

    @Override
    public void onOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开");
    }

    @Override
    public void onControlError(String msg) {
        loadingDialog.cancel();
        T.showShort(mContext, msg);
    }

    @Override
    public void onTcpOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已打开");
    }

    @Override
    public void onTcpCloseDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已关闭");
    }

    @Override
    public void onTcpCloseError() {
        loadingDialog.cancel();
        T.showLong(mContext, "操作失败，请稍后重试");
    }

    @Override
    public void onTcpHonkingCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已双闪");
    }

    @Override
    public void onTcpStopControlError() {

    }

    @Override
    public void onRequestError() {
        loadingDialog.cancel();
        T.showLong(mContext, "操作失败，请稍后重试");
    }

    @Override
    public void onControlError() {

    }

    @Override
    public void onRequestTimeout() {
        loadingDialog.cancel();
        T.showLong(mContext, "请求超时，请稍后重试");
    }

    @Override
    public void onNotToTime() {

    }

    @Override
    public void onChargingStatusData(ChargingInfoBean bean) {
        // When checkStrNotNull fails on the charge id, the camera permission flow begins, and a
        // grant under request code 0 reaches doCameraThings. Otherwise ChargingInfoActivity opens
        // for that charge id with the intent's carId.
        if (!CommonUtils.checkStrNotNull(bean.getContent().getPileCharge().getChargeId())) {
            // Without a loaded order nothing happens, because doCameraThings reads its ids from
            // the order.
            if (order != null) {
                permissions = new CameraPermissions(this, this);
                permissions.cameraCheck();
            }
        } else {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            intent.putExtra("carId", carId);
            intent.putExtra("chargeId", bean.getContent().getPileCharge().getChargeId());
            startActivity(intent);
        }
    }

    /**
     * 车辆控制请求参数
     */
    private Map<String, String> getMap() {
        // Shared parameters for the seek-car and close-door server requests: member id from
        // SPUtils, the intent's orderId, and the order's car id, plate and car type. It reads
        // order, so the callers check it first.
        Map<String, String> map = new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        map.put("orderId", orderId);
        map.put("carId", order.getCarId());
        map.put("carNo", order.getCarNo());
        map.put("carTypeId", order.getCarTypeId());
        map.put("method", "closedoor");
        return map;
    }

    /**
     * 获取当前订单
     */
    @Override
    public OrderBean.Content.Order getOrder() {
        return order;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; any other code takes no action.
        switch (requestCode) {
            case 0:
                // For a target SDK below M the grant results are not consulted; the held camera
                // permission is checked directly, and a message is shown when it is missing.
                if (PermissionUtils.getTargetSdkVersion(this) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(this, PermissionsConfig.PERMISSION_CAMERA)) {
                    T.showShort(mContext, "需要相机权限，才可以拍照");
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    doCameraThings();
                    permissionFlag = true;
                } else {
                    PermissionUtils.showMissingPermissionDialog(mContext);
                }
                break;
        }
    }

    @Override
    public void doCameraThings() {
        // Uses ids from the order, not the intent extras. The order is non-null here because the
        // camera check in onChargingStatusData runs only after the order has loaded.
        intent = new Intent(mContext, ChargingActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        intent.putExtra("carId", order.getCarId());
        startActivity(intent);
    }
}
