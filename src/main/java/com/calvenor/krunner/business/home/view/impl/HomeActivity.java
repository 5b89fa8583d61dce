/*
 * Runs the home map screen: it shows stations as map markers, loads the cars at a tapped station,
 * and starts the immediate, reservation and confirm-car order flows. onCreate creates the map,
 * points the map's listeners at this instance, builds the presenters and sends the server, car
 * type and settings requests; onResume restarts location and reloads the stations and any running
 * order. Presenter callbacks update the views and shared preferences, while the tapped marker is
 * kept in selectedStationMarker and resolved through stationMap. Ordering clicks first store an
 * origin code in checkStatusWhere and request the audit status, and onAuditStatusData routes on
 * that code.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pgyersdk.update.PgyUpdateManager;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IAuditStatusActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.base.MapLocation;
import com.calvenor.krunner.business.base.PermissionInterface;
import com.calvenor.krunner.business.beans.AuditStatus;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.GoingCount;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.SysSettingBean;
import com.calvenor.krunner.business.home.presenter.IHomePresenter;
import com.calvenor.krunner.business.home.view.ActivitiesActivity;
import com.calvenor.krunner.business.home.view.SelectCarActivity;
import com.calvenor.krunner.business.home.presenter.impl.HomePresenter;
import com.calvenor.krunner.business.home.view.IHomeActivity;
import com.calvenor.krunner.business.immediately.view.impl.CarFindHourlyActivity;
import com.calvenor.krunner.business.presenter.IAuditStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.AuditStatusPresenter;
import com.calvenor.krunner.business.reserve.view.impl.ReserveCarActivity;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.command.CityCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.FileUtils;
import com.calvenor.krunner.utils.ImageUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.utils.PermissionUtils.RxPermissions;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.AdvertiseGallery;
import com.calvenor.krunner.widget.AdvertiseLayoutGallery;
import com.calvenor.krunner.widget.PicWayDialog;
import com.calvenor.krunner.widget.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The map, the location provider and the permission helper all call back into this single
 * instance, so marker, touch, info-window and location events share its fields directly.
 */
public class HomeActivity extends BaseActivity implements IHomeActivity, IAuditStatusActivity
        , AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener
        , AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, LocationSource
        , AMapLocationListener, AMap.OnMapTouchListener, PermissionInterface {
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.home_activity_layout)
    RelativeLayout homeActivityLayout;
    @Bind(R.id.layout_drawLayout)
    DrawerLayout layoutDrawLayout;
    @Bind(R.id.home_children)
    HomeChildrenView homeChildren;
    @Bind(R.id.home_user_point)
    LinearLayout homeUserPoint;
    @Bind(R.id.server_city)
    TextView serverCity;
    @Bind(R.id.home_promptly_car)
    LinearLayout homePromptlyCar;
    @Bind(R.id.home_subscribe_car)
    LinearLayout homeSubscribeCar;
    @Bind(R.id.gallery)
    AdvertiseGallery gallery;
    @Bind(R.id.ovalLayout)
    LinearLayout ovalLayout;
    @Bind(R.id.gallery_layout)
    RelativeLayout galleryLayout;
    @Bind(R.id.home_ad_close)
    ImageView homeAdClose;
    @Bind(R.id.home_action)
    ImageView homeAction;
    @Bind(R.id.have_home_action)
    ImageView haveHomeAction;
    @Bind(R.id.home_ad_layout)
    LinearLayout homeAdLayout;
    @Bind(R.id.car_nodata)
    LinearLayout carNodata;
    @Bind(R.id.car_list_layout)
    LinearLayout carListLayout;
    @Bind(R.id.r_gallery_layout)
    RelativeLayout RGalleryLayout;
    @Bind(R.id.conform_car)
    TextView conformCar;
    @Bind(R.id.car_gallery)
    AdvertiseLayoutGallery carGallery;
    @Bind(R.id.car_ovalLayout)
    LinearLayout carOvalLayout;
    @Bind(R.id.audit_status)
    TextView auditStatus;
    @Bind(R.id.doing_order)
    TextView doingOrder;
    @Bind(R.id.top_order_view)
    RelativeLayout topOrderView;
    @Bind(R.id.location_img)
    ImageView locationImg;
    @Bind(R.id.location_btn)
    RelativeLayout locationBtn;
    /**
     * Fetched from mapView once in initMap. Every camera move and marker add goes through this
     * object.
     */
    private AMap aMap;
    /**
     * Replaced with a new list on each initMarkers call, so it holds only the latest station
     * response.
     */
    private List<StationListBean.ContentBean.StationsBean> stations;
    private LoadingDialog loadingDialog;
    private Context mContext;
    private MapLocation mapLocation;
    private UiSettings uiSettings;
    private Intent intent;
    private IHomePresenter homeActivityPresenter;
    private Marker selectedStationMarker;

    /**
     * Lookups pass the marker's position as the key, so they rely on that LatLng matching the one
     * used when the marker was added. Two stations at the same coordinates keep only the later one
     * in the map.
     */
    private Map<LatLng, StationListBean.ContentBean.StationsBean> stationMap; // 维护地图点位和信息的Map集合
    private List<ServersBean.ContentBean.Servers> serverList;
    private List<CarsBean.Content.Cars> carList;
    /**
     * Set only from the saved coordinates, in onMapLoaded and in request 6 of onActivityResult;
     * onLocationChanged saves fixes to preferences but does not update this field. render skips
     * the distance and walk-time text while it is null.
     */
    private LatLng userPoint; // 用户位置点
    private IAuditStatusPresenter presenter;
    private PromptDialog dialog;
    /**
     * Origin of the pending audit-status request: 0 is the user panel, 1 is immediate rental, 2 is
     * reservation and 3 is confirming the car shown in the car gallery.
     */
    private int checkStatusWhere;
    /**
     * Index into carList, copied from carGallery only when code 3 is handled. The official intent
     * and the personal order both read it.
     */
    private int position = 0; // 当前立即用车所选的车辆的位置

    private CarTypeCommand command;
    private CityCommand cityCommand;
    private ToastDialog toastDialog;
    /**
     * Time of the last back press that showed the exit hint. onKeyDown compares against it to
     * detect a second press.
     */
    private Long mExitTime = 0L;
    /**
     * Running order behind the top banner, set only when onGoingCountData receives an order with a
     * non-empty id.
     */
    private GoingCount.Content.Order goingOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomeActivity.this;
        // The layout must be set before ButterKnife.bind, because the binder finds every field by
        // id inside that content view.
        setContentView(R.layout.layout_activity_home);
        ButterKnife.bind(this);
        AllActivitys.allActivityList.add(HomeActivity.this);

        // MapView needs the saved state in onCreate before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        init();
    }

    private void init() {
        mapLocation = MapLocation.getInstance(this, this);
        PgyUpdateManager.register(this);
        // Both presenters are given this activity as their view, and their results come back
        // through the callback methods below.
        homeActivityPresenter = new HomePresenter(HomeActivity.this);
        presenter = new AuditStatusPresenter(this);
        //获取服务站点
        homeActivityPresenter.onPostServers(); // 获取城市数据信息
        homeActivityPresenter.onPostCarTypes();
        homeActivityPresenter.onPostSysSetting();
        command = new CarTypeCommand(mContext);
        cityCommand = new CityCommand(mContext);
        loadingDialog = new LoadingDialog(HomeActivity.this, R.style.loadingDialog);
        // Asks for location permission; a grant starts location, and onResume also starts it on
        // every resume.
        initPermissions();
    }

    /**
     * Field initializers run before onCreate, so myLocationType is already set to follow mode when
     * this method reads it, even though the field is declared below.
     */
    private void initMap() {
        // Keeps an existing map object if this method runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);// 设置地图加载完成监听
        aMap.setOnMarkerClickListener(this); // 设置Marker点击监听
        aMap.setOnInfoWindowClickListener(this); // 信息窗点击
        aMap.setInfoWindowAdapter(this); // 定制信息窗
        aMap.setOnMapClickListener(this); // 点击地图
        // Registering this class as the location source makes the map call activate, which hands
        // over the listener that draws the blue dot.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMapTouchListener(HomeActivity.this); // 地图触摸监听
        aMap.setMyLocationEnabled(true); // 显示定位层并且可以触发定位,默认是flase
        // 设置定位的类型：跟随(AMap.LOCATION_TYPE_MAP_FOLLOW)或旋转(AMap.LOCATION_TYPE_MAP_ROTATE)
        aMap.setMyLocationType(myLocationType);

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
    }

    //定位类型，默认是跟随，可切换为旋转
    private int myLocationType = AMap.LOCATION_TYPE_MAP_FOLLOW;

    /**
     * Only the location permission is checked at startup; camera and phone permissions are
     * requested when their buttons are tapped.
     */
    private void initPermissions() {
        locationWithCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mapLocation == null) {
            mapLocation = MapLocation.getInstance(HomeActivity.this, HomeActivity.this);
        }
        // Paired with stopLocation in onPause, so location runs only while the screen is in front.
        mapLocation.startLocation(); // 启动定位功能
        homeChildren.initMine();
        // The result arrives in setAllCitySite, which adds the station markers.
        homeActivityPresenter.getAllCitySite(); // 获取地图上的网点信息
        // Refreshes the running-order banner each time the screen returns, so it reflects orders
        // changed on other screens.
        getGoingCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // mapLocation is always set by init in onCreate before the first pause.
        mapLocation.stopLocation(); // 关闭定位功能
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and must receive this and the other lifecycle calls from the
        // activity.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; the map releases its resources here.
        mapView.onDestroy();
        PgyUpdateManager.unregister();
    }

    /**
     * Set in activate and cleared by onTouch and the server-city button. While it is null, new
     * fixes are saved but no longer passed to the map's blue dot.
     */
    private OnLocationChangedListener mListener;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onMapLoaded() {
        // The stored default of 0f means no fix has been saved yet, so the camera stays where it
        // is. A saved latitude of exactly 0 is treated the same way.
        if (((Float) CustomSPUtil.get(mContext, "UserLatitude", 0f)) != 0) {
            float latitude = (float) CustomSPUtil.get(mContext, "UserLatitude", 0f);
            float longitude = (float) CustomSPUtil.get(mContext, "UserLongitude", 0f);
            // Setting userPoint here lets render show the distance and walking time in station
            // info windows.
            userPoint = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            // 第一次进入应用，调用此方法显示用户在地图上的距离用与添加站点橱窗点击上用户的当前位置
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
            // Centers on the saved position first, then zooms to level 16, as two separate camera
            // moves.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * Returning false lets the map run its default marker handling, which shows the window built
     * by getInfoWindow.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        /**
         * 点击marker：还原之前选中的点标记，高亮当前点标记，并请求该网点的车辆列表
         */
        if (selectedStationMarker != null) {
            // Restores the icon of the previously selected station before the new one is
            // highlighted, so only one marker is drawn as selected.
            clearStationSelection();
        }
        selectedStationMarker = marker;

        // stationMap is filled by initMarkers, so a marker is tapped only after the station list
        // has arrived.
        StationListBean.ContentBean.StationsBean station = stationMap.get(marker.getPosition());
        BitmapDescriptor descriptor = makeDescriptor(station, true);

        marker.setIcon(descriptor);
        Map<String, String> map = new ArrayMap<>();
        map.put("stationId", station.getStationId());
        // getCarListSuccess or getCarListError answers this request, and both dismiss the loading
        // dialog shown next.
        homeActivityPresenter.getCarList(map);
        loadingDialog.show();
        // Outside taps cannot dismiss the dialog; only the car-list callback closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        /**
         * 当创建View之后需要给View设置宽高，否则无法正常显示
         */
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_marker_infowindow, null);
        // For example, a 1080 by 1920 px screen gives a window 1080 * 80 / 100 = 864 px wide and
        // 1920 / 5 = 384 px tall, using integer division.
        int w_screen = CommonUtils.getDisplayW(mContext) * 80 / 100; // 设置浮窗的宽度，应为手机屏幕宽度的百分之80
        int h_screen = CommonUtils.getDisplayH(mContext) / 5; // 高度为手机屏幕的五分之一
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w_screen, h_screen);
        infoWindow.setLayoutParams(params);

        // The same render fills both this window and the one from getInfoContents.
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Uses the same layout but sets no size, so the layout's own dimensions apply.
        View infoContent = getLayoutInflater().inflate(R.layout.layout_marker_infowindow, null);
        render(marker, infoContent);
        return infoContent;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map space clears a selection, in the same way the back key does.
        if (selectedStationMarker != null) {
            selectedStationMarker.hideInfoWindow();
            carListLayout.setVisibility(View.GONE);
            clearStationSelection();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix. Any failure leaves the previously saved position
            // and address in place.
            if (aMapLocation.getErrorCode() == 0) {
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
                // Saved as floats; onMapLoaded and request 6 of onActivityResult read these keys
                // back.
                CustomSPUtil.put(mContext, "UserLatitude", (float) aMapLocation.getLatitude());
                CustomSPUtil.put(mContext, "UserLongitude", (float) aMapLocation.getLongitude());
                //定位成功回调信息，设置相关消息
                // 以下是高德地址字段
                CustomSPUtil.put(mContext, "UserProvince", aMapLocation.getProvince());    //省信息
                CustomSPUtil.put(mContext, "UserCity", aMapLocation.getCity());    //城市信息
                CustomSPUtil.put(mContext, "UserDistrict", aMapLocation.getDistrict());    //城区信息
                CustomSPUtil.put(mContext, "UserStreet", aMapLocation.getStreet());    //街道信息
                CustomSPUtil.put(mContext, "UserStreetNum", aMapLocation.getStreetNum());    //街道门牌号信息
                CustomSPUtil.put(mContext, "UserCityCode", aMapLocation.getCityCode());    //城市编码
                CustomSPUtil.put(mContext, "UserAdCode", aMapLocation.getAdCode());    //地区编码
                CustomSPUtil.put(mContext, "LocationDetail", aMapLocation.getLocationDetail());    //定位详情
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map clears mListener, so later fixes stop moving the blue dot and the
        // camera while the user pans. location_btn restores it.
        mListener = null;
    }


    //激活定位，想要在地图上显示自己的位置，必须得有这个步骤
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this after setMyLocationEnabled(true). Storing the listener is what lets
        // onLocationChanged draw the position.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first event of a held key counts, so holding back does not pass straight
        // through both stages.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // With a marker selected, back only closes the info window and car list and does not
            // leave the screen. The selection is cleared, so the next back press handles exiting.
            if (selectedStationMarker != null) {
                selectedStationMarker.hideInfoWindow();
                carListLayout.setVisibility(View.GONE);
                clearStationSelection();
                handled = true;
            } else {
                // For example, with mExitTime = 10000, a press at 11500 ms is 1500 ms later, which
                // is not over 2000, so the app signs out; a press at 12500 shows the hint again
                // and resets the timer.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    T.showShort(mContext, "再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    CommonUtils.signOutApp();
                }
                handled = true;
            }
        } else {
            // Any key other than back keeps the activity's default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick({R.id.conform_car, R.id.location_btn, R.id.home_action, R.id.home_ad_close, R.id.home_promptly_car, R.id.home_subscribe_car, R.id.top_order_view, R.id.user_pic, R.id.contact_service, R.id.home_user_point, R.id.server_city})
    public void click(View view) {
        // All clickable views from the binder arrive here, so each case needs its own id.
        switch (view.getId()) {
            case R.id.home_user_point: // 用户头像信息
                // 动态检查是否已经认证,如果认证直接显示信息,如果未认证提示去认证
                // 1调用接口,判断是否认证
                checkAuditStutas(0);

                homeChildren.checkUser();
                layoutDrawLayout.openDrawer(homeChildren);
                break;
            case R.id.server_city: // 服务城市
                // latitude stays null until onPostServersSuccess finds the matching server, so
                // before that this button does nothing.
                if (CommonContant.latitude != null) {

                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                            new LatLng(CommonContant.latitude, CommonContant.longitude)));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                    // Clearing the listener stops new fixes from pulling the camera back to the
                    // user.
                    mListener = null;
                }
                break;
            case R.id.home_promptly_car: // 立即用车
                if (CommonUtils.checkLogin(mContext)) {
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // Code 1 tells onAuditStatusData to continue with immediate rental.
                    checkAuditStutas(1);
                }
                break;
            case R.id.home_subscribe_car: // 预约用车
                if (CommonUtils.checkLogin(mContext)) {
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // Code 2 tells onAuditStatusData to continue with a reservation.
                    checkAuditStutas(2);
                }
                break;
            case R.id.home_action: // 活动界面
                intent = new Intent(mContext, ActivitiesActivity.class);
                startActivity(intent);
                break;
            case R.id.home_ad_close: // 关闭广告位
                homeAdLayout.setVisibility(View.GONE);
                break;
            case R.id.conform_car: // 确认用车
                if (CommonUtils.checkLogin(mContext)) {
                    CharSequence text = conformCar.getText();
                    // Acts only when the label reads exactly this literal text; any other label
                    // does nothing.
                    if (text.toString().trim().equals("确认用车")) {
                        loadingDialog.show();
                        loadingDialog.setCanceledOnTouchOutside(false);
                        checkAuditStutas(3);
                    }
                }
                break;
            case R.id.location_btn: // 定位事件
                // A null listener means a touch or the city button turned following off. Enabling
                // the location layer again makes the map call activate, which restores mListener.
                if (mListener == null) {
                    // 点击我的位置定位点的时候,重新激活方法定位用户位置点
                    aMap.setMyLocationEnabled(true);
                } else { // 定位类型默认是跟随，点击在跟随与旋转之间切换
                    if (myLocationType == AMap.LOCATION_TYPE_MAP_FOLLOW) {
                        // 旋转:
                        myLocationType = AMap.LOCATION_TYPE_MAP_ROTATE;
                        aMap.setMyLocationType(myLocationType);
                    } else if (myLocationType == AMap.LOCATION_TYPE_MAP_ROTATE) {
                        // 跟随:
                        myLocationType = AMap.LOCATION_TYPE_MAP_FOLLOW;
                        aMap.setMyLocationType(myLocationType);
                    }
                }
                break;
            case R.id.user_pic: // 我的信息 点击修改头像部分
                if (CommonUtils.checkLogin(mContext)) {
                    // The photo chooser opens only once camera permission is granted; a denial
                    // does nothing.
                    RxPermissions.getInstance(mContext)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        getPhoto();
                                    }
                                }
                            });

                }
                break;
            case R.id.contact_service: // 我的信息-->联系客服
                // Unlike the other actions here, calling support needs no login, only the phone
                // permission.
                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean){
                                    CommonUtils.callPhone(mContext, mContext.getResources().getString(R.string.server_phone_no));
                                }
                            }
                        });
                break;
            case R.id.top_order_view: // 顶部订单信息部分
                // The shared order-status router picks the next screen. goingOrder is set only
                // when onGoingCountData reports an order with an ID, which is also when this
                // banner is shown.
                intent = ActivityUtils.checkOrderStatusAndIntentActivity(mContext,
                        goingOrder.getOrderId(), CommonUtils.stringToInteger(goingOrder.getOrderStatus()));
                // The router returns null when no screen fits the status, and then the tap does
                // nothing.
                if (intent != null) {
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPostServersSuccess(final ServersBean servers) {
        // An empty server list leaves serverList and the city globals unchanged.
        if (servers.getContent().getServers().size() > 0) {
            serverList = new ArrayList<>();
            serverList.addAll(servers.getContent().getServers());
            // 数据库操作,作为缓存使用
            new Thread() {
                @Override
                public void run() {
                    cityCommand.insertServers(servers.getContent().getServers());
                }
            }.start();
            for (ServersBean.ContentBean.Servers server : servers.getContent().getServers()) {
                // The first server whose city number equals this fixed code sets the global server
                // fields and the city label; the return stops the search. If no server matches,
                // the globals stay unset.
                if (server.getCityNo().equals("0692")) {
                    CommonContant.serverId = server.getServerId();
                    CommonContant.serverName = server.getServerName();
                    serverCity.setText(server.getServerName());
                    // Double.valueOf and Integer.valueOf throw if the server sends coordinates or
                    // a zoom level that are not numbers.
                    CommonContant.latitude = Double.valueOf(server.getLatitude());
                    CommonContant.longitude = Double.valueOf(server.getLongitude());
                    CommonContant.zoom = Integer.valueOf(server.getZoom());
                    return;
                }
            }
        }
    }

    @Override
    public void onGoingCountData(GoingCount count) {
        // This also ends the loading dialog when it was still showing from another request.
        loadingDialog.cancel();
        // The banner and the drawer counter are hidden both when there is no order and when the
        // order has an empty id. Only a real id shows them and sets goingOrder.
        if (count.getContent().getOrder() == null) {
            topOrderView.setVisibility(View.GONE);
            homeChildren.setGoingCountVisible(View.GONE);
        } else {
            if (!CommonUtils.isEmpty(count.getContent().getOrder().getOrderId())) {
                goingOrder = count.getContent().getOrder();
                topOrderView.setVisibility(View.VISIBLE);
                homeChildren.setGoingCountVisible(View.VISIBLE);
                doingOrder.setText("您有1个订单正在进行中");
            } else {
                topOrderView.setVisibility(View.GONE);
                homeChildren.setGoingCountVisible(View.GONE);
            }
        }
    }

    @Override
    public void onPostSysSettingSuccess(SysSettingBean sysSettingBean) {
        // These values are kept in preferences for later screens. For example,
        // rent_order_start_charge_minutes is read by selectPersonal for its free-hold message.
        CustomSPUtil.put(mContext, "rent_preorder_days", sysSettingBean.getContent()
                .getSyssettings().getRent_preorder_days()); // 可预约的天数
        CustomSPUtil.put(mContext, "rent_order_start_charge_minutes", sysSettingBean.getContent()
                .getSyssettings().getRent_order_start_charge_minutes()); // 立即用车--预定后多少分钟计费
        // 预约开始时间最早
        CustomSPUtil.put(mContext, "rent_preorder_begin_nearest_time", sysSettingBean.getContent()
                .getSyssettings().getRent_preorder_begin_nearest_time());
        // 预约开始时间最远
        CustomSPUtil.put(mContext, "rent_preorder_begin_farest_time", sysSettingBean.getContent()
                .getSyssettings().getRent_preorder_begin_farest_time());
        //订单在开始前多少分钟允许打开车门
        CustomSPUtil.put(mContext, "open_door_interval_minute", sysSettingBean.getContent()
                .getSyssettings().getOpen_door_interval_minute());
        CustomSPUtil.put(mContext, "rent_hour_audit_time", sysSettingBean.getContent()
                .getSyssettings().getRent_hour_audit_time()); // 立即用车自动审核时间间隔
        CustomSPUtil.put(mContext, "rent_preorder_audit_time", sysSettingBean.getContent()
                .getSyssettings().getRent_preorder_audit_time()); // 预约自动审核时间间隔
    }

    @Override
    public void onAuditStatusData(AuditStatus status) {
        // 数据获取成功
        loadingDialog.cancel(); // 获取用户信息之后,让提示框消失
        // Stores the member's audit fields so that later reads, such as the drawer refresh, use
        // the fresh status.
        SPUtils.put(mContext, "auditStatus", status.getContent().getMember().getAuditStatus());
        SPUtils.put(mContext, "auditStatusText", status.getContent().getMember().getAuditStatus_Text());
        SPUtils.put(mContext, "auditRejectType", status.getContent().getMember().getAuditRejectType());
        // Code 0 only refreshes the drawer. Every other code goes on to an order flow, and only if
        // the authentication check passes.
        if (checkStatusWhere == 0) { // 更新认证信息
            homeChildren.initMine();
        } else {
            // 认证后用车,需要再次查看认证状态，如果已认证则正常下一步
            if (CommonUtils.checkAuthentication(mContext)) {
                // 点击确认用车则使用当前选中的车辆
                if (checkStatusWhere == 3) {
                    // Takes the gallery's current index now, so both the official and the personal
                    // path use the car the user is viewing.
                    position = carGallery.getPosition();
                }
                // Non-official members skip the choice dialog and go straight to the personal
                // flow.
                if (!UserUtils.isOfficialUser(mContext)) {
                    selectPersonal();
                } else {
                    // One dialog instance is reused; its texts and handlers are set again on each
                    // show.
                    if (dialog == null) {
                        dialog = new PromptDialog(mContext);
                    }
                    dialog.show();
                    dialog.setTitleText(R.string.app_name1);
                    dialog.setSureText(R.string.official_rent);
                    dialog.setCancelText(R.string.personal_rent);
                    // The confirm button picks official rental and opens the screen that matches
                    // checkStatusWhere, with the official flag.
                    dialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // 公务用车
                            if (checkStatusWhere == 1) {
                                // 立即用车
                                intent = new Intent(mContext, SelectCarActivity.class);
                                intent.putExtra("flag", OrderFlagEnums.OfficialFlag.getValue());
                                // An empty Car is passed because immediate rental from the button
                                // has no preselected car.
                                intent.putExtra("car", new Car());
                                startActivity(intent);
                            }
                            if (checkStatusWhere == 3) {
                                // 立即用车
                                intent = new Intent(mContext, SelectCarActivity.class);
                                intent.putExtra("flag", OrderFlagEnums.OfficialFlag.getValue());
                                // 获取当前显示车辆的信息
                                intent.putExtra("car", carList.get(position).toCar());
                                startActivity(intent);
                            }
                            if (checkStatusWhere == 2) {
                                // 预约用车
                                intent = new Intent(mContext, ReserveCarActivity.class);
                                intent.putExtra("flag", OrderFlagEnums.OfficialFlag.getValue());
                                startActivity(intent);
                            }
                        }
                    });
                    // The cancel button picks personal rental and uses the same routing as
                    // non-official members.
                    dialog.cancelSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            selectPersonal();
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onPostOrderSuccess(OrderBean orderBean) {
        // Reached after the order posted from selectPersonal succeeds.
        loadingDialog.cancel();
        intent = new Intent(mContext, CarFindHourlyActivity.class);
        // 将订单信息传递到 找车界面,便于之后对订单详细信息的查看
        intent.putExtra("orderId", orderBean.getContent().getOrder().getOrderId());
        // The order and car ids let the find-car screen look up the new order.
        intent.putExtra("carId", orderBean.getContent().getOrder().getCarId());
        startActivity(intent);
    }

    @Override
    public void onPostOrderError(String msg) {
        loadingDialog.cancel();
        // The server message is shown as is, and the user stays on this screen.
        T.showLong(mContext, msg);
    }

    @Override
    public void onPostCarTypesSuccess(final CarType carType) {
        // 1将车型信息存入数据库
        new Thread() {
            @Override
            public void run() {
                // Car types are written to the database on a background thread, so the UI does not
                // wait on it.
                command.insertCarTypes(carType.getContent().getCartypes());
            }
        }.start();
    }

    @Override
    public void getHomeActivitiesSuccess(PublicMsgBean homeMsgBean) {
        // The advertising bar becomes visible only when there is at least one message; otherwise
        // it keeps its current visibility.
        if (homeMsgBean.getContent().getPublicMsgs().size() > 0) {
            homeAdLayout.setVisibility(View.VISIBLE);
            List<String> ad = new ArrayList<>();
            for (int i = 0; i < homeMsgBean.getContent().getPublicMsgs().size(); i++) {
                // Each picture path is joined to API.IMAGEURL to build a full image URL.
                ad.add(API.IMAGEURL + homeMsgBean.getContent().getPublicMsgs().get(i).getHomePicture());
            }
            gallery.start(mContext, ad, 3000, ovalLayout, R.mipmap.slide_select, R.mipmap.slide_defult);
        }
    }

    /**
     * Each station response adds its markers through initMarkers.
     */
    @Override
    public void setAllCitySite(StationListBean siteBean) {
        // 以地图图标展现网点
        initMarkers(siteBean);
    }

    @Override
    public void getCarListSuccess(CarsBean carsBean) {
        loadingDialog.cancel();
        // A new list is built for every response, so position indexes only the cars of the station
        // tapped last.
        carList = new ArrayList<>();
        carList.clear();
        carListLayout.setVisibility(View.VISIBLE);
        // With cars, the gallery is shown and the button reads confirm. With none, the no-data
        // view is shown and the button gets the reminder text, which the confirm case in click
        // does not act on.
        if (carsBean.getContent().getCars().size() > 0) {
            carList.addAll(carsBean.getContent().getCars());
            RGalleryLayout.setVisibility(View.VISIBLE);
            carNodata.setVisibility(View.GONE);
            conformCar.setText(R.string.confirm_the_car);
            initCarListGallery(carList);
        } else { // 没有车辆在此网点
            RGalleryLayout.setVisibility(View.GONE);
            carNodata.setVisibility(View.VISIBLE);
            conformCar.setText(R.string.remind_to_car);
        }
    }

    @Override
    public void getCarListError(String strMsg) {
        loadingDialog.cancel();
        T.showShort(mContext, strMsg);
    }

    // 设置车辆滑动信息
    private void initCarListGallery(List<CarsBean.Content.Cars> cars) {
        carGallery.start(mContext, cars, 0, carOvalLayout, R.mipmap.slide_select, R.mipmap.slide_defult);
    }

    /**
     * Fills the title, distance, walking time and address views of one info window from the
     * marker's title, snippet and position.
     */
    private void render(Marker marker, View view) {
        TextView title = (TextView) view.findViewById(R.id.marker_title);
        TextView distance = (TextView) view.findViewById(R.id.distance_for_user);
        TextView walkTime = (TextView) view.findViewById(R.id.walking_time);
        TextView address = (TextView) view.findViewById(R.id.detail_address);

        // Without a saved user position, only the title and address are filled, and the distance
        // and time views keep their layout text.
        if (userPoint == null) {
            title.setText(marker.getTitle());
            address.setText(marker.getSnippet());
            return;
        }
        LatLng start = new LatLng(userPoint.latitude, userPoint.longitude);
        LatLng end = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);

        // Straight-line distance in meters between the user and the station, not a route distance.
        float dis = AMapUtils.calculateLineDistance(start, end);

        String dist = CommonUtils.formatDis(dis);
        SpannableString timeText = new SpannableString(CommonUtils.getWalkTime(dis));
        ForegroundColorSpan goldSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold_text));
        // Colors from index 2 up to two characters before the end. For example, text of length 8
        // gets indexes 2 to 5 colored.
        timeText.setSpan(goldSpan, 2, timeText.length() - 2, 0);  // 从索引2 行高亮显示

        title.setText(marker.getTitle());
        address.setText(marker.getSnippet());
        distance.setText("距离您约" + dist);
        walkTime.setText(timeText);
    }

    /**
     * Draws a station icon as a 50 by 50 TextView showing the car count. The background is chosen
     * from the fetch-and-return flag "1" or "0", whether the count is above zero or zero, and the
     * selected state. A flag with any other value, or a negative count, sets no background.
     * carCount must be numeric text, or Integer.valueOf throws.
     */
    private BitmapDescriptor makeDescriptor(final StationListBean.ContentBean.StationsBean station, boolean selected) {
        TextView view = new TextView(HomeActivity.this);
        view.setWidth(50);
        view.setHeight(50);

        // 设置不同类型的点标记样式
        if (station.getIsFetchAReturnB().equals("1") && Integer.valueOf(station.getCarCount()) > 0) {
            // 具备可以取换车功能，并且有车可取,可换点
            if (selected) {
                view.setBackgroundResource(R.mipmap.home_icon_car_back_select);
            } else {
                view.setBackgroundResource(R.mipmap.mark_reh_car_sel);
            }
        }

        if (station.getIsFetchAReturnB().equals("1") && Integer.valueOf(station.getCarCount()) == 0) {
            // 具备可以取换车功能，但是无车可取,可换点
            if (selected) {
                view.setBackgroundResource(R.mipmap.home_icon_car_back_select);
            } else {
                view.setBackgroundResource(R.mipmap.mark_ren_car_def);
            }
        }

        if (station.getIsFetchAReturnB().equals("0") && Integer.valueOf(station.getCarCount()) > 0) {
            // 无取换车功能，但是有车可取,点
            if (selected) {
                view.setBackgroundResource(R.mipmap.home_icon_car_select);
            } else {
                view.setBackgroundResource(R.mipmap.mark_nh_car_sel);
            }
        }
        if (station.getIsFetchAReturnB().equals("0") && Integer.valueOf(station.getCarCount()) == 0) {
            // 无取换车功能，但是无车可取,点
            if (selected) {
                view.setBackgroundResource(R.mipmap.home_icon_car_select);
            } else {
                view.setBackgroundResource(R.mipmap.mark_nn_car_def);
            }
        }
        // The text is drawn on every icon, including those with a zero count.
        view.setTextColor(Color.WHITE); // 获取车辆数量的字体信息颜色
        view.setText(station.getCarCount()); // 设置车辆数量
        view.setGravity(Gravity.TOP | Gravity.RIGHT); // 重心,设置车辆数的位于图标的右上处
        // The right padding scales with the screen width. For example, 1080 px gives 1080 * 3 /
        // 130 = 24 px after integer division.
        view.setPadding(0, 0, CommonUtils.getDisplayW(mContext) * 3 / 130, 0); // 设置填充位,距离View四周的距离大小
        view.setTextSize(11);
        // The view is turned into a bitmap here, so later changes to it do not affect the marker.
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Builds new stations and stationMap each time, and adds one marker per station with its name
     * as title and address as snippet. Latitude and longitude must be numeric text.
     */
    private void initMarkers(StationListBean stationListBean) {
        stations = new ArrayList<>();
        stationMap = new ArrayMap<>();
        stations.addAll(stationListBean.getContent().getStations());

        for (int i = 0; i < stations.size(); i++) {
            LatLng position = new LatLng(Double.valueOf(stations.get(i).getLatitude())
                    , Double.valueOf(stations.get(i).getLongitude()));
            // The same position object is given to the marker, so onMarkerClick can find the
            // station by marker position.
            stationMap.put(position, stations.get(i)); // 存站点信息于map集合中

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            BitmapDescriptor descriptor = makeDescriptor(stations.get(i), false);
            // 如果有的点标记显示不出来看看是不是此处的问题
            if (descriptor != null) {
                // A descriptor with zero width or height is skipped, and the marker then keeps the
                // map's default icon.
                if (descriptor.getHeight() != 0 && descriptor.getWidth() != 0) {
                    markerOptions.icon(descriptor); // 设置点标记的显示样式
                }
            }
            markerOptions.title(stations.get(i).getStationName()); // 设置显示的内容
            markerOptions.snippet(stations.get(i).getAddress());
            // Centers the icon on the station's coordinates.
            markerOptions.anchor(0.5f, 0.5f);
            aMap.addMarker(markerOptions); // 添加marker点
        }
    }

    /**
     * Asks for fine and coarse location together; the callback gets true only if both are granted.
     */
    private void locationWithCheck() {
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // A grant starts location right away instead of waiting for the next
                            // onResume.
                            mapLocation.startLocation();
                        } else {
                            // 没有权限
                            PermissionUtil.showMissingPermissionDialog(mContext);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a picked image Uri, request 2 a photo written to temp.jpg, request 3 a
        // bitmap in the "data" extra, and request 6 re-centers the map on the saved position.
        switch (requestCode) {
            // 用户没有进行有效的设置操作，返回
            case 1:
                // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled pick or missing
                // data is ignored.
                if (resultCode == 0 || data == null) {
                    return;
                }
                // The content Uri is resolved to a file path so it can be compressed and uploaded.
                File file = new File(CommonUtils.getRealFilePath(mContext, data.getData()));
                setPicToView(file);
                break;
            case 2:
                // Any result other than cancelled counts as success, and the photo is read from
                // temp.jpg in external storage.
                if (resultCode != 0) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    setPicToView(temp);
                }
                break;
            case 3:
                // A null intent means no image came back, so nothing is uploaded.
                if (data != null) {
                    setPicToView(data);
                }
                break;
            case 6:
                // The saved float coordinates become the user point, and the zoom is the one the
                // matched server supplied.
                userPoint = new LatLng((float) CustomSPUtil.get(mContext, "UserLatitude", 0f)
                        , (float) CustomSPUtil.get(mContext, "UserLongitude", 0f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(CommonContant.zoom));
                break;
        }
    }

    /**
     * 获取正在进行中的订单数量 接口
     */
    private void getGoingCount() {
        // The stored member id stands for a logged-in user; without one, no request is sent and
        // the banner is hidden.
        String memberId = (String) SPUtils.get(mContext, "memberid", "");
        if (!memberId.isEmpty()) {
            homeActivityPresenter.onGoingCount(memberId);
        } else { // 用户没有登录的话,不显示进行中的订单信息
            topOrderView.setVisibility(View.GONE);
            homeChildren.setGoingCountVisible(View.GONE);
        }
    }

    // 将被选中的点标记还原
    private void clearStationSelection() {
        // 通过点标记位置找到对应的站点信息,重新生成未选中的点标记样式
        StationListBean.ContentBean.StationsBean station = stationMap.get(selectedStationMarker.getPosition());
        // selectedStationMarker must not be null here; every caller checks it first. Nulling it
        // afterwards marks that nothing is selected.
        BitmapDescriptor descriptor = makeDescriptor(station, false);
        selectedStationMarker.setIcon(descriptor);
        selectedStationMarker = null;
    }

    /**
     * 接口方法 检查用户认证信息
     */
    public void checkAuditStutas(int where) {
        // The code is stored before the request, so the asynchronous onAuditStatusData knows which
        // action started it.
        checkStatusWhere = where;
        // 用户已登录时请求认证状态
        if (!((String) SPUtils.get(mContext, "memberid", "")).isEmpty()) {
            // No request is sent without a stored member id, so checkStatusWhere then changes
            // without any result to act on.
            Map<String, String> params = new ArrayMap<>();
            params.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
            presenter.onAuditStatus(params);
        }
    }

    /**
     * Both the camera and the storage-write permission callbacks open the same photo chooser.
     */
    @Override
    public void onCameraPermission() {
        getPhoto();
    }

    @Override
    public void onLocationPermission() {
        mapLocation.startLocation();
    }

    @Override
    public void onPhonePermission() {
        CommonUtils.callPhone(mContext, mContext.getResources().getString(R.string.server_phone_no));
    }

    @Override
    public void onWritePermission() {
        getPhoto();
    }

    /**
     * 选择照片方式
     */
    private void getPhoto() {
        // Only shows the chooser; the chosen image comes back through onActivityResult.
        PicWayDialog picWayDialog = new PicWayDialog(mContext);
        picWayDialog.show();
    }

    private void setPicToView(File file) {
        // Compresses to a 400 by 400 bound into a file named after the member id, then uploads the
        // compressed file.
        File compressed = ImageUtil.compressToFile(HomeActivity.this, file, (String) SPUtils.get(mContext, "memberid", ""), 400, 400);
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
        homeActivityPresenter.onUpdatePhoto(map, compressed);
    }


    /**
     * 设置图片
     */
    private void setPicToView(Intent picdata) {
        // Reads the bitmap from the result's "data" extra, so getExtras must be present.
        Bitmap photo = picdata.getExtras().getParcelable("data");
        FileUtils.bitmapToFile(photo, FileUtils.getOwnCacheDirectory(HomeActivity.this,
                "/Krunner/cache/image/").getAbsolutePath() + "/" + SPUtils.get(mContext, "memberid", "") + ".jpg");
        // The file is fetched again by the same cache path and member-id name that bitmapToFile
        // just wrote, and that file is uploaded.
        File file = FileUtils.getSaveFile("/Krunner/cache/image/", SPUtils.get(mContext, "memberid", "") + ".jpg");
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("memberId", (String) SPUtils.get(HomeActivity.this, "memberid", ""));
        homeActivityPresenter.onUpdatePhoto(map, file);
    }

    @Override
    public void onUpdateSuccess(MessageBean pathBean) {
        // The new picture path is saved first, so the drawer refresh right after shows the new
        // image.
        SPUtils.put(HomeActivity.this, "path", pathBean.getContent().getData().getPath());
        homeChildren.initMine();
    }


    /**
     * Continues the personal flow for the stored code: 1 opens car selection, 2 opens reservation,
     * and 3 asks for confirmation before posting an order. Code 0 does nothing here.
     */
    public void selectPersonal() {
        /**
         * 判断是什么请求订单，可预约，还是可立即
         */
        if (checkStatusWhere == 1) {
            intent = new Intent(mContext, SelectCarActivity.class);
            intent.putExtra("flag", OrderFlagEnums.PersonalFlag.getValue());
            startActivity(intent);
        }
        if (checkStatusWhere == 2) {
            intent = new Intent(mContext, ReserveCarActivity.class);
            intent.putExtra("flag", OrderFlagEnums.PersonalFlag.getValue());
            startActivity(intent);
        }
        if (checkStatusWhere == 3) {
            // The free-hold minutes come from the setting saved in onPostSysSettingSuccess, with
            // an empty string if it was never saved.
            String time = (String) CustomSPUtil.get(mContext, "rent_order_start_charge_minutes", "");
            toastDialog = new ToastDialog(mContext, R.style.toastDialog);
            toastDialog.setCanceledOnTouchOutside(false);
            toastDialog.show();
            // For example, a saved value of "15" shows a message that the car is held free for 15
            // minutes and charging starts after 15 minutes.
            toastDialog.setMessage("点击确定后，我们将为您免费预留" + time + "分钟，超过" + time + "分钟后开始计费。");
            toastDialog.sureSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toastDialog.cancel();
                    Map<String, String> map = new ArrayMap<>();
                    // Uses the car index taken in onAuditStatusData from the latest carList.
                    map.put("carId", carList.get(position).getCarId());
                    map.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
                    // If no token is stored, the literal "token" is sent instead.
                    map.put("token", (String) SPUtils.get(mContext, "token", "token"));
                    // The result returns through onPostOrderSuccess, which opens the find-car
                    // screen, or through onPostOrderError.
                    homeActivityPresenter.onPostOrder(map);

                }
            });
        }
    }
}
