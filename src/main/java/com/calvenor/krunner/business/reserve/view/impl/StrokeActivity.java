/*
 * Shows an ongoing rental journey and lets the user control the car during it. onCreate binds the
 * views and init fetches the order, then a Handler reruns the fetch about every 15 seconds while
 * the screen is resumed. The first answer fills in car type, plate, photo and return time, and
 * every answer refreshes charge level and range. The door, horn and return buttons go through
 * onClick, show a loading dialog and send the request either over the inherited TCP service or
 * through a presenter, depending on the car type's tboxType. Presenters and the TCP layer report
 * back through the callback methods below, which close the dialog and show a toast or open the
 * next screen.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Context;
import android.content.Intent;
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
import com.calvenor.krunner.business.charge.view.ChargingInfoActivity;
import com.calvenor.krunner.business.activity.impl.ChargingPileActivity;
import com.calvenor.krunner.business.activity.impl.ReturnCarActivity;
import com.calvenor.krunner.business.base.CameraPermissions;
import com.calvenor.krunner.business.charge.view.ChargeByUrlActivity;
import com.calvenor.krunner.business.base.CarControlTcpActivity;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.ControlCarPresenter;
import com.calvenor.krunner.business.reserve.presenter.IStrokePresenter;
import com.calvenor.krunner.business.reserve.presenter.impl.StrokePresenter;
import com.calvenor.krunner.business.reserve.view.IStrokeActivity;
import com.calvenor.krunner.command.CarControlResult;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.command.PermissionsConfig;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderHandleType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

/**
 * Acts as the view for three presenters and also as the TCP result callback and the
 * camera-permission callback, so every request it makes comes back to one of its own methods.
 */
public class StrokeActivity extends CarControlTcpActivity implements IStrokeActivity, IControlCarActivity,
        CarControlResult, IChargingStatusActivity, CameraPermissions.cameraInterface {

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

    private IStrokePresenter presenter;
    private IControlCarPresenter carPresenter;
    private IChargingStatusPresenter statusPresenter;
    private Context mContext;
    private Intent intent;
    private OrderBean.Content.Order order;
    private String orderId;
    /**
     * Time of the last successful order fetch. Because it starts at 0, the first timer run always
     * fetches: the elapsed time is then the whole epoch clock.
     */
    private long updateTime = 0;
    /**
     * Stays true until the first order arrives, so the one-time setup in initText runs once even
     * though the fetch repeats.
     */
    private boolean first = true;
    /**
     * Set after the camera permission is granted and the pile scan screen is started. The next
     * onPause then keeps the TCP service alive instead of stopping it.
     */
    private boolean permissionFlag = false;
    private CameraPermissions permissions;
    private Handler handler;

    private LoadingDialog loadingDialog;


    private CarTypeCommand command;
    /**
     * Null until the first order is loaded. A tboxType of "1" selects TCP control, which onResume,
     * initText and the door and horn buttons all check.
     */
    private CarType.ContentBean.CartypesBean cartypesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_stroke);
        ButterKnife.bind(this);
        mContext = this;
        AllActivitys.activityMap.put(StrokeActivity.class.getSimpleName(), this);
        initTitle();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts the timer again after 15 seconds. onPause removes every pending post
        // of it, so no fetch runs while the screen is paused.
        handler.postDelayed(updateInfoRun, 15 * 1000);

        // Before the first order arrives cartypesBean is null, and initText starts the service
        // instead once it loads. Only TCP cars restart the service here, and not while
        // permissionFlag is still set.
        if (null != cartypesBean) {
            if (cartypesBean.getTboxType().equals("1")) {
                if (!permissionFlag) {
                    setCarControlResult(this);
                    startService();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(updateInfoRun);
        // Applies only while the service runs. The service is stopped unless permissionFlag marks
        // this pause as the one caused by the pile scan screen, and the flag is then cleared so
        // later pauses stop the service again.
        if (getServiceStatus()) {
            if (!permissionFlag)
                stopService();
            if (permissionFlag) permissionFlag = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        intent = getIntent();
        // orderId from the launching intent feeds every fetch, the charging check and the
        // open-door request; the other car fields come from the loaded order.
        orderId = intent.getStringExtra("orderId");
        handler = new Handler();
        presenter = new StrokePresenter(this);
        carPresenter = new ControlCarPresenter(this);
        statusPresenter = new ChargingStatusPresenter(this);

        // Fetches once immediately so the screen fills in without waiting; the first timer run
        // from init follows 30 seconds later.
        updateInfo();
        handler.postDelayed(updateInfoRun, 30 * 1000);

        servicePhone.setActivity(this);
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void updateText() {
        // Runs after every fetch, so charge level and range stay current. The charge level is
        // shown as a percentage, e.g. a value of 80 shows as 80%.
        electricQuantity.setText(order.getElectricQty() + "%");
        endurance.setText(CommonUtils.endurStr(order.getCanRange()));
    }

    /**
     * 首次拿到订单后，获取车辆类型，设置车辆图片、车牌、还车时间
     */
    private void initText() {
        first = false;

        command = new CarTypeCommand(mContext);
        // Looks up the type from the order's car type id; the lines below read the seat text,
        // photo and tboxType from it.
        cartypesBean = command.getCarType(order.getCarTypeId());

        pickUpView.setVisibility(View.GONE);
        carInfoName.setText(order.getCarTypeName());
        plateNumber.setText(order.getCarNo());
        returnTime.setText(DateUtil.formatStrDate(order.getOrderEndTime(), "yyyy-MM-dd HH:mm"));
        carTypeInfo.setText(cartypesBean.getSeatNum_Text());
        // The photo path is appended to API.IMAGEURL, and the bundled car picture shows until the
        // image loads.
        Glide.with(this).load(API.IMAGEURL + cartypesBean.getPhotos()).placeholder(R.mipmap.car_pic).into(carInfoPic);

        // For TCP cars, the result callback and the order are handed to the base class before
        // startService is called.
        if (cartypesBean.getTboxType().equals("1")) {
            setCarControlResult(this);
            setOrder(order);
            startService();
        }
    }

    private void updateInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("token", (String) SPUtils.get(mContext, "token", "token"));
        presenter.onOrderInfo(map);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.current_journey);
        titleBar.setBtnRight(R.string.renewal);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrokeActivity.this.finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The renewal screen receives the current order and is started for a result under
                // the RENEWALFLAG code.
                intent = new Intent(mContext, RenewalActivity.class);
                intent.putExtra("order", order);
                startActivityForResult(intent, OrderHandleType.RENEWALFLAG.getValue());
            }
        });
    }

    @OnClick({R.id.look_near_sites, R.id.return_car, R.id.open_door, R.id.honking_car, R.id.close_door, R.id.charging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_near_sites:
                intent = new Intent(mContext, ChargingPileActivity.class);
                // Opens the charging pile list with flag 1. It does not read the order, so it
                // works before the first fetch.
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.return_car:
                if (null == order) return;
                // The dialog opened here is closed by onReturnCarSuccess or onReturnCarError.
                loadingDialog.show();
                Map<String, String> map = new ArrayMap<>();
                // Like the door buttons, this needs the loaded order and does nothing before the
                // first fetch returns.
                map.put("orderId", order.getOrderId());
                presenter.onReturnCar(map);
                break;
            case R.id.open_door:
                if (null == order) return;
                loadingDialog.show();
                // tboxType 为 1 时通过 TCP 控车
                if (cartypesBean.getTboxType().equals("1")) {
                    // On the TCP path the inherited openDoor reports through the onTcp callbacks,
                    // so the method returns here instead of falling through to the HTTP request
                    // below.
                    openDoor();
                    return;
                }

                // The open-door request is the getMap set plus orderType.
                map = new ArrayMap<>();
                map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
                map.put("orderId", orderId);
                map.put("carId", order.getCarId());
                map.put("carNo", order.getCarNo());
                map.put("carTypeId", order.getCarTypeId());
                map.put("orderType", order.getOrderType());
                carPresenter.onOpenDoor(map);
                break;
            case R.id.honking_car:
                if (null == order) return;
                loadingDialog.show();
                // tboxType 为 1 时通过 TCP 控车
                if (cartypesBean.getTboxType().equals("1")) {
                    honkingCar();
                    return;
                }
                carPresenter.onSeekCarCar(getMap());
                break;
            case R.id.close_door:
                if (null == order) return;
                loadingDialog.show();
                // tboxType 为 1 时通过 TCP 控车
                if (cartypesBean.getTboxType().equals("1")) {
                    closeDoor();
                    return;
                }
                carPresenter.onCloseDoor(getMap());
                break;
            case R.id.charging:
                // The charging check needs only orderId, so unlike the door buttons it runs
                // without a loaded order and shows no loading dialog. The answer arrives in
                // onChargingStatusData.
                map = new ArrayMap<>();
                map.put("orderId", orderId);
                statusPresenter.onChargingStatus(map);
                break;
        }
    }

    /**
     * Reposts itself every 15 seconds but fetches only if 15 seconds have passed since the last
     * success. E.g. a success at 10 s and a run at 20 s gives 10000 ms, under 15000, so that run
     * skips the fetch; the run at 35 s sees 25000 ms and fetches.
     */
    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - updateTime >= 15 * 1000)
                updateInfo();
            handler.postDelayed(this, 15 * 1000);
        }
    };

    @Override
    public void onOrderInfoSuccess(OrderBean order) {
        // Stamps the success time that updateInfoRun compares against, stores the order, runs the
        // one-time setup on the first reply only, and then refreshes charge and range.
        updateTime = System.currentTimeMillis();
        this.order = order.getContent().getOrder();
        if (first) initText();
        updateText();
    }

    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        loadingDialog.cancel();
        // With no station in the reply, the dialog is closed and the screen stays where it is.
        if (null == stationBean) return;
        intent = new Intent(mContext, ReturnCarActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("flag", OrderHandleType.RESERVEFLAG.getValue());
        intent.putExtra("orderId", order.getOrderId());
        intent.putExtra("carId", order.getCarId());

        intent.putExtra("tboxType", cartypesBean.getTboxType());
        intent.putExtra("stationId", stationBean.getContent().getStation().getStationId());
        startActivity(intent);
    }

    @Override
    public void onReturnCarError(MessageBean bean) {
        loadingDialog.cancel();
        // Shows the server's message from the reply body.
        T.showShort(mContext, bean.getContent().getData().getMessage());
    }

    @Override
    public void onSeekCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已闪灯，请注意");
    }

    @Override
    public void onCloseCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已上锁");
    }

    @Override
    public void onOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已开锁");
    }

    @Override
    public void onControlError(String msg) {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆不在线，请稍后重试");
    }

    @Override
    public void onTcpOpenDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已开锁");
    }

    @Override
    public void onTcpCloseDoorSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车门已上锁");
    }

    @Override
    public void onTcpCloseError() {
    }

    @Override
    public void onTcpHonkingCarSuccess() {
        loadingDialog.cancel();
        T.showShort(mContext, "车辆已闪灯，请注意");
    }

    @Override
    public void onTcpStopControlError() {
    }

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
    }

    // 没有充电记录时检查相机权限，否则跳转到充电详情
    @Override
    public void onChargingStatusData(ChargingInfoBean bean) {
        // A missing chargeId means no active charge. The user then goes to the pile scan screen,
        // which needs the camera. Otherwise the user sees the existing charge.
        if (!CommonUtils.checkStrNotNull(bean.getContent().getPileCharge().getChargeId())) {
            // With no order loaded, the scan screen is skipped and nothing visible happens.
            if (order != null) {
                permissions = new CameraPermissions(this, this);
                permissions.cameraCheck();
            }
        } else {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            // The ids are passed as integers: orderId comes from the intent string, and the
            // terminal and charge ids come from the reply.
            intent.putExtra("orderId", CommonUtils.stringToInteger(orderId));
            intent.putExtra("terminalId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getTerminalId()));
            intent.putExtra("chargeId", CommonUtils.stringToInteger(bean.getContent().getPileCharge().getChargeId()));
            startActivity(intent);
        }
    }

    /**
     * Common fields for the horn and close-door requests. It reads order, so callers check it for
     * null first, as onClick does.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if ((PermissionUtil.getTargetSdkVersion(this) < 23 && !PermissionUtil
                        .hasSelfPermissions(this, PermissionsConfig.PERMISSION_CAMERA))) {
                    T.showShort(mContext, "需要相机权限，才可以拍照");
                } else if (PermissionUtil.verifyPermissions(grantResults)) {
                    doCameraThings();
                    // Set after starting the pile scan screen. The onPause it triggers then keeps
                    // the TCP service alive.
                    permissionFlag = true;
                } else {
                    PermissionUtil.showMissingPermissionDialog(mContext);
                }
                break;
        }
    }

    @Override
    public void doCameraThings() {
        intent = new Intent(mContext, ChargeByUrlActivity.class);
        intent.putExtra("orderId", CommonUtils.stringToInteger(order.getOrderId()));
        intent.putExtra("carId", CommonUtils.stringToInteger(order.getCarId()));
        startActivity(intent);
    }
}
