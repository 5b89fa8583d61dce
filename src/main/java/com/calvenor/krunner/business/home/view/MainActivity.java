/*
 * Runs the home map screen. It shows the user's position, stations and city markers on an AMap
 * map, and switches between a browse layout and layouts for an ongoing order. Presenter callbacks
 * (the init* methods) deliver stations, car lists, orders and settings, which become markers,
 * geofence polygons, a car banner and fragments. Click, marker, camera and location listeners
 * start new presenter queries. The shared orderView field (HOME, FIND, RENT) decides how marker
 * clicks, POI clicks and navigation behave, and selectedStationMarker with stationMap ties a
 * highlighted marker back to its Station. Location updates are saved to preferences and read back
 * by camera moves, distance labels and nearby-station queries.
 */
package com.calvenor.krunner.business.home.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.adlibrary.AdManager;
import com.calvenor.adlibrary.bean.AdInfo;
import com.calvenor.adlibrary.transformer.DepthPageTransformer;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.activity.StationPictureActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.NotificationBean;
import com.calvenor.krunner.business.beans.OrderGoing;
import com.calvenor.krunner.business.beans.SiteSimpleBean;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.home.contracts.MainContracts;
import com.calvenor.krunner.business.home.model.MainModel;
import com.calvenor.krunner.business.home.presenter.MainPresenter;
import com.calvenor.krunner.business.immediately.view.CarPreviewActivity;
import com.calvenor.krunner.business.login.view.LoginActivity;
import com.calvenor.krunner.business.rent.fragment.ControlFragment;
import com.calvenor.krunner.business.rent.fragment.OrderFragment;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.business.reserve.view.impl.ReserveCarActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.map.NaviActivity;
import com.calvenor.krunner.map.overlay.DrivingRouteOverlay;
import com.calvenor.krunner.map.overlay.WalkRouteOverlay;
import com.calvenor.krunner.map.util.AmapTTSController;
import com.calvenor.krunner.map.util.Const;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.NetWorkUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.StatusBarUtils.Eyes;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.utils.glideutils.GlideImageLoader;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.widget.CarGuideDialog;
import com.calvenor.krunner.widget.CityPopupView;
import com.calvenor.krunner.widget.CustomItemView;
import com.calvenor.krunner.widget.LVBattery;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.reactivestreams.Publisher;

public class MainActivity extends CustomActivity<MainPresenter, MainModel> implements MainContracts.View, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, LocationSource, AMapLocationListener, AMap.OnMapClickListener, AMap.OnMapTouchListener, AMap.OnPOIClickListener, RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener, GeoFenceListener, INaviInfoCallback, CityPopupView.PopItemClick {
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.menu_view)
    ImageView menuView;
    @Bind(R.id.home_user_point)
    ImageView homeUserPoint;
    @Bind(R.id.top_view)
    LinearLayout topView;
    @Bind(R.id.to_pay_view)
    TextView toPayView;
    @Bind(R.id.refresh_img)
    ImageView refreshImg;
    @Bind(R.id.refresh)
    LinearLayout refresh;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.walk_time)
    TextView walkTime;
    @Bind(R.id.station_navi)
    ImageView stationNavi;
    @Bind(R.id.station_name)
    TextView stationName;
    @Bind(R.id.can_return)
    TextView canReturn;
    @Bind(R.id.can_reserve)
    TextView canReserve;
    @Bind(R.id.station_position)
    TextView stationPosition;
    @Bind(R.id.station_view)
    RelativeLayout stationView;

    @Bind(R.id.car_banner)
    BGABanner carBanner;
    @Bind(R.id.add_order)
    LinearLayout addOrder;
    @Bind(R.id.home_bottom)
    LinearLayout homeBottom;
    @Bind(R.id.button_view)
    LinearLayout buttonView;
    @Bind(R.id.car_list_layout)
    RelativeLayout carListLayout;
    @Bind(R.id.compass)
    ImageView compass;
    @Bind(R.id.no_data_view)
    ImageView noDataView;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.title_right)
    RelativeLayout titleRight;
    @Bind(R.id.switch_view)
    LinearLayout switchView;
    @Bind(R.id.park_count)
    TextView parkCount;
    @Bind(R.id.pile_count)
    TextView pileCount;
    @Bind(R.id.car_count)
    TextView carCount;
    @Bind(R.id.add_order_text)
    TextView addOrderText;
    @Bind(R.id.up_and_down)
    ImageView upAndDown;
    @Bind(R.id.search)
    ImageView search;
    @Bind(R.id.immediate)
    ImageView immediate;
    @Bind(R.id.reserve)
    ImageView reserve;
    @Bind(R.id.user_guide)
    LinearLayout userGuide;
    @Bind(R.id.location)
    LinearLayout location;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.server_city)
    TextView serverCity;
    @Bind(R.id.control_frame)
    FrameLayout controlFrame;
    @Bind(R.id.order_frame)
    FrameLayout orderFrame;


    /**
     * Created on the first menu click and reused afterwards; each show is re-bound to the current
     * order.
     */
    private CustomItemView customItemView;
    /**
     * Icon options for the single POI marker, built once by the first POI click or search result
     * that needs them.
     */
    private MarkerOptions markOptions = null;
    /**
     * Set by initFetchStation; findCarNavi can only navigate once this is non-null, and otherwise
     * asks the presenter for it.
     */
    private Station fetchStation;
    private Intent intent;
    private GeoFenceClient fenceClient = null;
    /**
     * Latest order from initOrderInfo; the menu, pay and guide buttons use it only while it is
     * non-null.
     */
    private OrderDb order;
    /**
     * The one POI marker; onMapClick destroys it and nulls the field, so the next POI click or
     * search result adds a fresh one.
     */
    private Marker marker;
    private CityPopupView cityPop;
    /**
     * Settings used for the session expiry and the battery threshold; filled from the local
     * database for server 871 or by initSysSetting.
     */
    private SettingDb sysSetting;
    private CarGuideDialog guideDialog;

    /**
     * These constants are the values orderView takes.
     */
    private final int HOME = 0;
    private final int FIND = 1;
    private final int RENT = 2;
    /**
     * Static, so one location client is shared by every instance of this activity. onResume and
     * onPause start and stop it, and setting it to null (after a city pick or a search result)
     * keeps onResume from restarting location.
     */
    private static AMapLocationClient mLocationClient = null;
    private static AMapLocationClientOption mLocationOption = null;
    /**
     * Route type codes for searchRouteResult; any other value makes that method do nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    /**
     * Marker titles that tell marker kinds apart for getInfoWindow, render and onMarkerClick,
     * while each marker's snippet carries the matching id or name.
     */
    private final String POI_MARK = "poi_mark";
    private final String SITE_MARK = "site_mark";
    private final String USER_MARK = "user_mark";
    /**
     * Last known user position, from live location updates or the saved preferences. It stays null
     * until then, which blocks route search, distance labels and station navigation.
     */
    private com.amap.api.maps.model.LatLng userPoint;
    /**
     * Destination for searchRouteResult, set by a POI click or by the fetch station.
     */
    private LatLonPoint endPoint;
    /**
     * Callback the map hands over in activate; location updates are forwarded to it only after it
     * is set.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AmapTTSController amapTTSController;
    /**
     *     0:HOME, 1:FIND WAY, 2:RENT WAY
     */
    private int orderView = HOME;
    /**
     * Counts pay prompts shown. The prompt appears only while this is 0, and a result with no
     * ongoing order resets it to 0.
     */
    private int payPromptCount = 0;

    private RouteSearch mRouteSearch;
    private DrivingRouteOverlay drivingRouteOverlay;
    private WalkRouteOverlay walkRouteOverlay;

    /**
     * Replaced with a new list, not appended to, on each marker rebuild.
     */
    private List<Station> stations = new ArrayList<>();
    /**
     * Maps stationId to Station, and a site marker's snippet is the key. It is null until the
     * first marker rebuild, which is why clearStationSelection checks it.
     */
    private Map<String, Station> stationMap;
    /**
     * Currently highlighted site marker. While it is non-null the station panel belongs to it, and
     * the back key clears it before anything else.
     */
    private Marker selectedStationMarker;
    private List<ServerDb> serverList = new ArrayList<>();
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Camera state from the last camera stop that was handled. onCameraChangeFinish compares
     * against it to skip small moves and to detect zooming out across 8.
     */
    private float beforeZoom = 0;
    private Double beforeLa = 0.0;
    private Double beforeLo = 0.0;
    private List<Car> carList;
    /**
     * Time of the last back press that showed the exit hint.
     */
    private Long mExitTime = 0L;

    /**
     * True while the control panel is expanded; frameAnim reads it before the caller flips it.
     */
    private boolean isShowing = true;


    /**
     * user guide views
     */
    private View guideView1;
    private View guideView2;
    private View guideView3;
    private View guideView4;

    /**
     * Makes the session-expiry check and the home activity load run once; the first order or
     * no-order result clears it.
     */
    private boolean isFirstComing = true;
    Animation animation;
    private float rotation = 360;
    /**
     * False only after initSiteCarList finds a restricted station whose organId matches the
     * user's. In that case addOrder skips the official/personal choice for a car picked from the
     * list.
     */
    private boolean needAskOfficalOrder = true;
    private ControlFragment controlFragment;
    private OrderFragment orderFragment;
    private FragmentTransaction controlTransaction;
    private FragmentTransaction orderTransaction;
    /**
     * Fence ids already turned into polygons; onGeoFenceCreateFinished drops any fence whose id is
     * found here.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<>();
    private HashMap<String, Boolean> serverMap = new HashMap<>();

    Context context;
    /**
     * Handler created once in onCreate and later handed to the AdManager built in
     * initHomeActivities.
     */
    Handler AdHandler;


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The MapView has to receive onCreate with the saved state before initMap calls getMap on
        // it.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        isFirstComing = true;
        // AdManager's timer task runs three seconds after creation; the check keeps it from being
        // posted twice on this instance.
        if(AdHandler == null){
            AdHandler = new Handler();
            AdHandler.postDelayed(new AdManager.TimerRunnable(),3000);
        }
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts on every resume because onPause stops it; a null client leaves
        // location off.
        mapView.onResume();
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
        // Logged-in users get their ongoing order from the server when online. Offline, the cached
        // order is used only if its status is 4; it is copied field by field into an OrderGoing so
        // the same initOnGoingOrder path builds the rent layout.
        boolean isLogin = (boolean) SPUtils.get(mContext, "loginflag", false);
        if (isLogin) {
            if(NetWorkUtil.isNetConnected(mContext)){
                mPresenter.queryOnGoingOrder();
            }else {
                OrderDb orderDb = OrderDbUtil.query();
                if(orderDb != null && orderDb.orderStatus == 4){
                    OrderGoing going = new OrderGoing();
                    going.orderId = "" + orderDb.orderId;
                    going.carId = orderDb.carId;
                    going.orderStatus = orderDb.orderStatus;
                    going.orderType = "" + orderDb.orderType;
                    initOnGoingOrder(going);
                }

            }
            mPresenter.loadAuditStatus();
        } else {
            // Logged out: null takes the no-order branch, which resets the view to HOME and loads
            // stations.
            initOnGoingOrder(null);
        }
        serverMap.clear();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if(null != fenceClient) {
            // Fences registered by addPolygonFence are dropped before the map is destroyed.
            fenceClient.removeGeoFence();
        }

        if (null != amapTTSController) {
            amapTTSController.destroy();
        }
        mapView.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // A launch from a notification carries a bundle; the activity mapped from that
        // notification, if there is one, opens on top of this screen.
        Bundle bundle = getIntent().getBundleExtra("launchBundle");
        if (null != bundle) {
            NotificationBean bean = (NotificationBean) bundle.getSerializable("notification");
            intent = ActivityUtils.startActivityByNotificationId(mContext, bean);
            if (intent != null) {
                startActivity(intent);
            }
        }
        init();
        EventBus.getDefault().register(this);
        // Two home guide overlays are shown until the user taps through both. The first tap swaps
        // overlay 1 for 2, and the second removes it and stores the homeGuide flag, so the guide
        // does not show again.
        boolean isShow = (boolean) CustomSPUtil.get(mContext, "homeGuide", false);
        if (!isShow) {
            guideView1 = this.getLayoutInflater().inflate(
                    R.layout.layout_home_guide1, null);
            guideView2 = this.getLayoutInflater().inflate(
                    R.layout.layout_home_guide2, null);
            guideView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(guideView1);
                    ((FrameLayout) getWindow().getDecorView()).addView(guideView2);
                }
            });
            guideView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(guideView2);
                    CustomSPUtil.put(mContext, "homeGuide", true);
                }
            });

            ((FrameLayout) getWindow().getDecorView()).addView(guideView1);

        }

    }

    private void init() {
        // Cached servers from the local database seed the city popup and the zoomed-out city
        // markers.
        serverList.addAll(ServerDbUtil.queryList());
        String userCity = (String) CustomSPUtil.get(mContext, "UserCity", "");
        // Shows the last saved city, or a locating placeholder until the first location update
        // arrives.
        if(!CommonUtils.isEmpty(userCity))
            serverCity.setText((String) CustomSPUtil.get(mContext, "UserCity", ""));
        else
            serverCity.setText("定位中");

        // Only a hint: a disabled GPS provider shows a toast, but location still starts.
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gpsLoc = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsLoc) {
            T.showLong(mContext, "为了方便用车，建议打开GPS");
        }

        /**
         * BGABanner add car list
         */
        carBanner.setAdapter(new BGABanner.Adapter<LinearLayout, Car>() {
            // Fills each banner page from one Car: billing text from the mileage and minute
            // prices, range with a KM suffix, and a battery level parsed from the electric
            // quantity string. The photo path comes from the locally stored car type, and no photo
            // is loaded when that type is not in the database.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, Car model, int position) {
                ImageView carPic = (ImageView) itemView.findViewById(R.id.car_pic);
                TextView carName = (TextView) itemView.findViewById(R.id.car_type);
                TextView plateNumber = (TextView) itemView.findViewById(R.id.plate_number);
                TextView seatNum = (TextView) itemView.findViewById(R.id.seat_num);
                TextView enduranceMile = (TextView) itemView.findViewById(R.id.can_range);
                LVBattery lvBattery = (LVBattery) itemView.findViewById(R.id.qty_progress);
                TextView billing = (TextView) itemView.findViewById(R.id.billing);
                billing.setText(CommonUtils.billingStr(model.getMileagePrice(), model.getMinutePrice()));
                carName.setText(model.getCarTypeName());
                seatNum.setText(model.getSeatNum_Text());
                plateNumber.setText(model.getCarNo());
                enduranceMile.setText(model.getCanRange() + "KM");
                lvBattery.setShowNum(true);
                lvBattery.setValue(Float.valueOf(model.getElectricQty()));

                final CarTypeDb carTypeDb = CarTypeDbUtil.queryById(model.getCarTypeId());
                if (null != carTypeDb) {
                    Glide.with(mContext).load(API.IMAGE_URL + carTypeDb.photos_path)
                            .placeholder(R.mipmap.ic_car).into(carPic);
                }
            }
        });
        mPresenter.queryOnGoingOrder();
    }

    /**
     * Widens a DrawerLayout's left swipe area by reading the private mLeftDragger and its
     * mEdgeSize through reflection. The edge is set to the larger of its current size and the
     * given share of screen width: a width of 1080 with 0.3 gives 324 px, so a current edge of 60
     * becomes 324. Missing fields or access errors leave the drawer unchanged.
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // 设置新的边缘大小
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x *
                    displayWidthPercentage)));
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    private void initMap() {
        // The map is fetched only once. All listeners point back at this activity, so map,
        // location and geofence events all arrive in the methods below.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        fenceClient = new GeoFenceClient(getApplicationContext());
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setLocationSource(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(2);
        aMap.setOnCameraChangeListener(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        // A transparent stroke and fill hide the accuracy circle around the location dot.
        aMap.getMyLocationStyle().strokeColor(Color.argb(0, 0, 0, 0));
        aMap.getMyLocationStyle().radiusFillColor(Color.argb(0, 0, 0, 0));
        fenceClient.setGeoFenceListener(this);

        /**
         * prepare to route search
         */
        mRouteSearch = new RouteSearch(this);
        // Route results come back asynchronously to onDriveRouteSearched and onWalkRouteSearched.
        mRouteSearch.setRouteSearchListener(this);

        uiSettings = aMap.getUiSettings();
        // The built-in zoom, location and compass controls are turned off; the layout's own
        // compass and location buttons drive the camera instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.isCompassEnabled();
        uiSettings.setLogoPosition(2);

        // Location starts only after the runtime permission request succeeds.
        locationWithCheck();
    }


    @OnClick({R.id.navi_view, R.id.station_name, R.id.menu_view, R.id.home_user_point, R.id.server_city, R.id.search, R.id.compass,
            R.id.to_pay_view, R.id.station_navi, R.id.station_position, R.id.up_and_down, R.id.immediate, R.id.reserve, R.id.refresh,
            R.id.location, R.id.user_guide, R.id.add_order_text})
    public void onViewClicked(View view) {

        // One handler serves every bound button and dispatches on the view id.
        switch (view.getId()) {
            case R.id.navi_view:
                setStationNavi();
                break;
            // The TTS controller is created before the route page opens because this activity is
            // that page's callback, and onGetNavigationText and onStopSpeaking call the
            // controller.
            case R.id.search:
                amapTTSController = AmapTTSController.getInstance(getApplicationContext());
                amapTTSController.init();
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),
                        new AmapNaviParams(null,
                                null,
                                null,
                                AmapNaviType.DRIVER),
                        this);
                break;
            case R.id.menu_view:
                // The menu needs a loaded order; without one, only a please-wait toast is shown.
                if (null != order) {
                    // 显示当前进行中订单的菜单信息栏
                    if (null == customItemView) {
                        customItemView = new CustomItemView(mContext, R.style.toastDialog);
                    }
                    customItemView.show();
                    customItemView.setParent(order);
                } else {
                    T.showShort(mContext, "正在加载订单信息，请稍后");
                }
                break;
            case R.id.home_user_point:
                // Audit status is refreshed for logged-in users as the child screen opens;
                // initAuditStatusData stores the result in preferences.
                boolean isLogin = (boolean) SPUtils.get(mContext, "loginflag", false);
                if (isLogin) {
                    mPresenter.loadAuditStatus();
                }
                startActivity(new Intent(mContext, HomeChildActivity.class));
                break;
            case R.id.server_city:
                // With no cached servers, loadServer is called and the popup opens later from
                // initServerList. Otherwise the popup is filled and dropped below the title bar at
                // once.
                if (cityPop == null) {
                    cityPop = new CityPopupView(this, this);
                    if (serverList.size() == 0) {
                        mPresenter.loadServer();
                    } else {
                        cityPop.setData(serverList);
                    }
                } else {
                    if (serverList.size() == 0) {
                        mPresenter.loadServer();
                    } else {
                        cityPop.setData(serverList);
                    }
                }
                if (serverList.size() > 0)
                    cityPop.showAsDropDown(titleBar);

                break;
            case R.id.compass:
                clickCompass();
                break;
            case R.id.to_pay_view:
                if (order != null) {
                    intent = new Intent(mContext, OrderPreviewActivity.class);
                    intent.putExtra("orderId", "" + order.orderId);
                    startActivity(intent);
                }
                break;
            case R.id.station_navi:
                setStationNavi();
                break;
            case R.id.station_name:
                if (null != selectedStationMarker) {
                    // The selected marker's snippet is the station id; the answer arrives in
                    // initPictures.
                    HttpParams params = new HttpParams();
                    params.put("id", selectedStationMarker.getSnippet());
                    mPresenter.loadStationPicById(params);
                }
                break;
            case R.id.station_position:
                if (null != selectedStationMarker) {
                    HttpParams params = new HttpParams();
                    params.put("id", selectedStationMarker.getSnippet());
                    mPresenter.loadStationPicById(params);
                }
                break;
            case R.id.up_and_down:
                // The current isShowing value is posted before it is flipped, so subscribers and
                // frameAnim both see the state before the toggle; the station selection and panel
                // are cleared afterwards.
                EventBus.getDefault().post(isShowing);
                frameAnim();
                isShowing = !isShowing;

                clearStationSelection();
                if (stationView.getVisibility() == View.VISIBLE) {
                    stationView.setVisibility(View.GONE);
                }
                break;
            case R.id.immediate:
                // Rent entries 1 and 2 are immediate and reserve, with no car chosen.
                addOrder(null, 1);
                break;
            case R.id.reserve:
                addOrder(null, 2);
                break;
            case R.id.refresh:
                // Refresh spins the icon and reloads. Logged-in users re-query the order, audit
                // status and settings for server 871, and the order result decides what loads
                // next; logged-out users reload stations for the current server.
                serverMap.clear();
                rotation = -rotation;
                animation = AnimationUtils.loadAnimation(this, R.anim.refresh_animate);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(1000);
                refreshImg.startAnimation(animation);
                if (CommonUtils.hadLogin(mContext)) {
                    mPresenter.queryOnGoingOrder();
                    mPresenter.loadAuditStatus();
                    mPresenter.loadSysSetting("871");
                } else {
                    mPresenter.loadSitesByServerId(KRunnerApp.getServerId());
                }
                break;
            case R.id.location:
                // A null client is rebuilt with startLocation; the camera then zooms to 18 around
                // its current center.
                if (null == mLocationClient) {
                    startLocation();
                } else {
                    mLocationClient.startLocation();
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                break;
            case R.id.user_guide:
                // The guide dialog is built once; while the view is not HOME and an order is
                // loaded, its car type is passed in.
                if (null == guideDialog) {
                    guideDialog = new CarGuideDialog(mContext);
                    guideDialog.setInverseBackgroundForced(true);
                }
                guideDialog.show();
                if (orderView != HOME && null != order) {
                    guideDialog.setCarType("" + order.carTypeId);
                }
                break;
            case R.id.add_order_text:
                // Orders the car on the banner's current page as rent entry 3; nothing is ordered
                // when the station has no cars.
                if (null != carList && carList.size() > 0) {
                    addOrder(carList.get(carBanner.getCurrentItem()), 3);
                }
                clearStationSelection();
                break;
        }
    }

    /**
     * Error code 0 marks a successful location. Each one is forwarded to the map's location dot
     * and saved to preferences: coordinates as floats, plus address parts. onMapLoaded, moveCamera
     * and the nearby-station query read these back, and the city label is refreshed from the saved
     * value.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0 && locationChangedListener != null) {
                locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                CustomSPUtil.put(mContext, "UserLatitude", (float) aMapLocation.getLatitude());
                CustomSPUtil.put(mContext, "UserLongitude", (float) aMapLocation.getLongitude());
                userPoint = new com.amap.api.maps.model.LatLng(
                        aMapLocation.getLatitude(), aMapLocation.getLongitude()
                );
                CustomSPUtil.put(mContext, "UserProvince", aMapLocation.getProvince());
                CustomSPUtil.put(mContext, "UserCity", aMapLocation.getCity());
                CustomSPUtil.put(mContext, "UserDistrict", aMapLocation.getDistrict());
                CustomSPUtil.put(mContext, "UserStreet", aMapLocation.getStreet());
                CustomSPUtil.put(mContext, "UserStreetNum", aMapLocation.getStreetNum());
                CustomSPUtil.put(mContext, "UserCityCode", aMapLocation.getCityCode());
                CustomSPUtil.put(mContext, "UserAdCode", aMapLocation.getAdCode());
                CustomSPUtil.put(mContext, "LocationDetail", aMapLocation.getLocationDetail());

                serverCity.setText((String) CustomSPUtil.get(mContext, "UserCity", ""));
            }
        }
    }

    /**
     * Only POI markers get a custom window; every other marker gets null here.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = null;
        if (marker != null && !TextUtils.isEmpty(marker.getTitle()) && marker.getTitle().equals(POI_MARK)) {
            view = this.getLayoutInflater().inflate(
                    R.layout.layout_infowindow_poi, null);
            DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(lp);
            // render wires the window's navigation button to this marker.
            render(marker, view);
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A saved latitude of 0f means no location was ever stored, so the camera stays put; otherwise
     * it centers on the saved point at zoom 15.
     */
    @Override
    public void onMapLoaded() {
        if ((float) CustomSPUtil.get(mContext, "UserLatitude", 0f) != 0f) {
            float la = (float) CustomSPUtil.get(mContext, "UserLatitude", 0f);
            float lo = (float) CustomSPUtil.get(mContext, "UserLongitude", 0f);
            userPoint = new com.amap.api.maps.model.LatLng(Double.valueOf(la), Double.valueOf(lo));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // A tap on empty map clears the station highlight and removes the POI marker.
        if (selectedStationMarker != null) {
            clearStationSelection();
        }
        if (null != marker) {
            marker.destroy();
            marker = null;
        }
    }

    /**
     * Any touch on the map stops location updates until the next onResume or location button
     * press, and hides the station and car panels.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        if (stationView.getVisibility() == View.VISIBLE) {
            stationView.setVisibility(View.GONE);
        }
        if (carListLayout.getVisibility() == View.VISIBLE) {
            carListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Below zoom 8 the map holds city markers whose snippet is a server id, so a click moves the
     * camera to that city. Otherwise only site markers react, and only in HOME or RENT. HOME asks
     * for the station's car list and highlights the marker later in initSiteCarList; RENT
     * highlights it at once, fills the station panel and collapses the control panel if it is
     * open.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null && null != aMap.getCameraPosition() && aMap.getCameraPosition().zoom < 8) {
            ServerDb server = ServerDbUtil.queryById(marker.getSnippet());
            moveCamera(server);
        } else {
            if (SITE_MARK.equals(marker.getTitle()) && (orderView == HOME || orderView == RENT)) {
                clearStationSelection();
                selectedStationMarker = marker;
                Station station = stationMap.get(marker.getSnippet());
                if (!CommonUtils.isEmpty(station)) {
                    if (orderView == HOME) {
                        mPresenter.queryCarListByStationId(station.stationId);
                    } else {
                        BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, station, true);
                        selectedStationMarker.setIcon(descriptor);
                        showSiteView(station, selectedStationMarker);
                        if (isShowing) {
                            EventBus.getDefault().post(isShowing);
                            frameAnim();
                            isShowing = !isShowing;
                        }
                    }
                }
            }
        }
        // Returning false keeps the SDK's default marker click handling.
        return false;
    }

    /**
     * POI taps matter only in RENT. The single POI marker moves to the tapped place with its name
     * as snippet, its info window opens, and the place becomes the route end point.
     */
    @Override
    public void onPOIClick(Poi poi) {
        if (orderView == RENT) {
            if (markOptions == null) {
                markOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_site_navi));
            }
            if (null == marker) {
                marker = aMap.addMarker(markOptions);
            }
            marker.setTitle(POI_MARK);
            marker.setPosition(poi.getCoordinate());
            marker.setSnippet(poi.getName());
            marker.showInfoWindow();
            endPoint = new LatLonPoint(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
        }
    }

    /**
     * The map calls this when the location layer starts; onLocationChanged forwards updates only
     * after this has run.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    /**
     * End angle of the previous compass animation, reused as the start of the next one so the
     * needle turns on from where it stopped.
     */
    private float lastBearing = 0;
    private float mBearing = 0;
    private RotateAnimation rotateAnimation;// 指南针旋转动画
    private boolean isClick = false;

    /**
     * Called repeatedly while the camera moves; each call animates the compass toward the new
     * bearing.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        mBearing = cameraPosition.bearing;
        startIvCompass(cameraPosition.bearing);
    }

    /**
     * 点击指南针将地图复位
     */
    private void clickCompass() {
        CameraUpdateFactory cameraUpdateFactory = new CameraUpdateFactory();
        // 更改地图方向到360度
        aMap.moveCamera(cameraUpdateFactory.changeBearing(360));

    }

    /**
     * 指南针动画
     *
     * @param bearing
     */
    private void startIvCompass(float bearing) {
        // The needle turns against the map bearing: a bearing of 90 gives 270, and the rotation
        // runs from the last angle to that value around the view's center.
        float newBearing = 360 - bearing;


        rotateAnimation = new RotateAnimation(lastBearing, newBearing,
                Animation.RELATIVE_TO_SELF, (float) 0.5,
                Animation.RELATIVE_TO_SELF, (float) 0.5);
        rotateAnimation.setFillAfter(true);// 生效动画状态
        compass.startAnimation(rotateAnimation);
        lastBearing = newBearing;
    }

    /**
     * moveCameraChangeFinished
     *
     * @param camera
     */
    @Override
    public void onCameraChangeFinish(CameraPosition camera) {
        // Only the HOME view reacts. A stop within 0.005 degrees of the last handled center on
        // both axes is ignored; for example, moving latitude from 30.000 to 30.004 does nothing.
        if (orderView == HOME) {
            if (Math.abs(beforeLa - camera.target.latitude) < 0.005 && Math.abs(beforeLo - camera.target.longitude) < 0.005) {
            } else {
                // Zooming out from above 8 to below 8 replaces everything on the map with one icon
                // per server. Each icon is loaded from ICON_URL plus the server id and added when
                // Glide delivers the bitmap, with the server id as snippet for onMarkerClick.
                // Because beforeZoom starts at 0, a first stop below 8 draws nothing.
                if (camera.zoom < 8) {
                    if (beforeZoom > 8) {
                        aMap.clear();
                        if (serverList.size() == 0) {
                            serverList = ServerDbUtil.queryList();
                        }
                        for (final ServerDb server : serverList) {
                            Glide.with(this)
                                    .load(API.ICON_URL + server.serverId + ".png").asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    LatLng cityPosition = new LatLng(server.latitude, server.longitude);
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(cityPosition);
                                    markerOptions.snippet(server.serverId);
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resource));
                                    aMap.addMarker(markerOptions);
                                }
                            });
                        }
                    }
                } else {
                    // At zoom 8 or more, the server that ServerDbUtil.queryByLatLng returns for
                    // the camera center becomes current and its stations load; a null result
                    // leaves the current server in place.
                    final ServerDb server = ServerDbUtil.queryByLatLng(camera.target.latitude, camera.target.longitude);
                    if (null != server && !server.serverId.equals(KRunnerApp.getServerId())) {
                        updateServer(server);
                    } else if (beforeZoom < 8 && null != server) {
                        updateServer(server);
                    } else {
                        updateServer(server);
                    }
                }
                // These are saved only after a large enough move, so small drifts add up until
                // together they pass 0.005 degrees.
                beforeLa = camera.target.latitude;
                beforeLo = camera.target.longitude;
                beforeZoom = camera.zoom;
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * Draws only the first returned path, with traffic colors and no node icons, and zooms to fit
     * it. A failed search or a null result shows a too-far toast, and an empty path list draws
     * nothing.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    T.showShort(mContext, "距离过远，未找到路径");
                }
            } else {
                T.showShort(mContext, "距离过远，未找到路径");
            }
        } else {
            T.showShort(mContext, "距离过远，未找到路径");
        }
    }

    /**
     * Walking counterpart of the drive result: the first path is drawn and the camera fits it,
     * errors and null results show the same toast, and an empty list draws nothing.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    final WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    walkRouteOverlay = new WalkRouteOverlay(
                            mContext, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                    T.showShort(mContext, "距离过远，未找到路径");
                }
            } else {
                T.showShort(mContext, "距离过远，未找到路径");
            }
        } else {
            T.showShort(mContext, "距离过远，未找到路径");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 取city内所有站点
     *
     * @param siteBean
     */
    @Override
    public void initCityAllSite(List<Station> siteBean) {
        initSiteMarkers(siteBean);
    }

    /**
     * Entry point for every order state. With an order id, the full order is requested (answered
     * by initOrderInfo) and the status picks the layout. Statuses 1 or 8 return to HOME and drop
     * the cached order; only the first time (payPromptCount 0) they also show a non-cancelable
     * prompt with pay-now and later buttons. Any other status hides the top bar and adds the order
     * fragments.
     */
    @Override
    public void initOnGoingOrder(final OrderGoing ongoingOrder) {
        if (!CommonUtils.isEmpty(ongoingOrder) && !CommonUtils.isEmpty(ongoingOrder.orderId)) {
            isFirstComing = false;
            mPresenter.queryOrderById(ongoingOrder.orderId);

            if (CommonUtils.isEquals(ongoingOrder.orderStatus, new int[]{1, 8}) && payPromptCount == 0) {
                orderView = HOME;
                payPromptCount = payPromptCount + 1;
                removeFragment();
                getPromptDialog();
                dialog.setCancelable(false);
                dialog.setTitleText(R.string.have_a_order_need_pay);
                dialog.setSureText(R.string.pay_now);
                dialog.setCancelText(R.string.pay_later);
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        intent = new Intent(mContext, OrderPreviewActivity.class);
                        intent.putExtra("orderId", "" + ongoingOrder.orderId);
                        startActivity(intent);
                    }
                });
                dialog.cancelSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        if (topView.getVisibility() == View.GONE) {
                            topView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                OrderDbUtil.delete();
            } else if (CommonUtils.isEquals(ongoingOrder.orderStatus, new int[]{1, 8})
                    && payPromptCount > 0) {
                orderView = HOME;
                removeFragment();
                if (topView.getVisibility() == View.GONE) {
                    topView.setVisibility(View.VISIBLE);
                }
                OrderDbUtil.delete();
            } else {
                if (topView.getVisibility() == View.VISIBLE) {
                    topView.setVisibility(View.GONE);
                }
                addFragment(ongoingOrder);
            }
        } else {
            // No ongoing order: the view resets to HOME, and the pay prompt may show again for a
            // later order. Only the first such call also checks session expiry and loads home
            // activities.
            orderView = HOME;
            payPromptCount = 0;
            long lastLoginTime = (long) SPUtils.get(mContext, "lastLoginTime", 0L);
            long now = System.currentTimeMillis();
            sysSetting = SettingDbUtil.queryByServerId(871);
            if (isFirstComing) {
                isFirstComing = false;
                if (null != sysSetting) {
                    // The setting is multiplied by 60·60·1000 to compare against a millisecond
                    // gap. A value of 24 gives 86,400,000 ms, so a last login 25 hours ago logs
                    // the user out. A stored last login of 0 skips the expiry; otherwise
                    // UserUtils.setLastLoginTime is called.
                    double maxTime = sysSetting.app_login_session_expire_time * 60.0 * 60.0 * 1000.0;
                    if (lastLoginTime != 0 && (now - lastLoginTime) > maxTime) {
                        SPUtils.clear(mContext);
                        SPUtils.put(mContext, "loginflag", false);
                        // The return skips loading activities and stations once the login screen
                        // has been started.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;//登录过期

                    } else {
                        UserUtils.setLastLoginTime();
                    }
                }
                mPresenter.loadHomeActivity();
            }
            if (topView.getVisibility() == View.VISIBLE) {
                topView.setVisibility(View.GONE);
            }

            removeFragment();
            mPresenter.loadSitesByServerId(KRunnerApp.getServerId());

            // Settings for server 871 are fetched only when none are stored locally.
            if (null == sysSetting) {
                mPresenter.loadSysSetting("871");
            }

        }
    }

    @Override
    public void updateUserPhoto() {

    }

    /**
     * Copies each audit field into preferences under a fixed key; nothing is kept on this
     * activity.
     */
    @Override
    public void initAuditStatusData(UserAuditInfo auditStatus) {
        SPUtils.put(mContext, "orderCount", auditStatus.orderCount);
        SPUtils.put(mContext, "pledgeStatus", auditStatus.pledgeStatus);
        SPUtils.put(mContext, "couponCount", auditStatus.couponCount);
        SPUtils.put(mContext, "auditStatusText", auditStatus.auditStatus_Text);
        SPUtils.put(mContext, "zmScore", auditStatus.zmScore);
        SPUtils.put(mContext, "authorizeStatus", auditStatus.authorizeStatus);
    }

    @Override
    public void initPledgeStatus() {
        SPUtils.put(mContext, "pledgeStatus", 1);
    }

    /**
     * 加载主页活动
     *
     * @param activities
     */
    @Override
    public void initHomeActivities(List<ActivityBean> activities) {
        // An empty list shows no dialog. Each activity becomes an AdInfo whose image path is
        // prefixed with IMAGE_URL, and tapping an image opens that activity's detail screen.
        if (activities.size() > 0) {
            List<AdInfo> advList = new ArrayList<>();
            for (ActivityBean item : activities) {
                AdInfo adInfo = new AdInfo();
                adInfo.setTitle(item.activityName);
                adInfo.setAdId(item.activityId);
                adInfo.setContentAbstract(item.abstracts);
                adInfo.setActivityImg(API.IMAGE_URL + item.homePhoto);
                advList.add(adInfo);

            }
            AdManager adManager = new AdManager(this, advList,AdHandler).setOverScreen(true).setPageTransformer(new DepthPageTransformer()).
                    setPadding(0).setImageLoader(new GlideImageLoader()).setOnImageClickListener(new AdManager.OnImageClickListener() {
                @Override
                public void onImageClick(View view, AdInfo advInfo) {
                    intent = new Intent(mContext, PublicMsgDetailActivity.class);
                    intent.putExtra("activityId", advInfo.getAdId());
                    intent.putExtra("activityName", advInfo.getTitle());
                    intent.putExtra("abstracts", advInfo.getContentAbstract());
                    startActivity(intent);
                }
            });
            adManager.showAdDialog(-12);
        }
    }

    @Override
    public void initSysSetting(SettingDb setting) {
        sysSetting = setting;
    }

    /**
     * 订单搜索附近站点
     *
     * @param stationList
     */
    @Override
    public void initNearStations(List<Station> stationList) {
        initSiteMarkers(stationList);
    }

    /**
     * Shows only the fetch station as a marker and makes it the route end point.
     */
    @Override
    public void initFetchStation(Station station) {
        fetchStation = station;
        List<Station> list = new ArrayList<>();
        list.add(station);
        initSiteMarkers(list);
        endPoint = new LatLonPoint(
                CommonUtils.stringToDouble(station.latitude),
                CommonUtils.stringToDouble(station.longitude));
        // A walking route to the fetch station is drawn.
        searchRouteResult(ROUTE_TYPE_WALK, 0);
    }

    /**
     * Status 4 switches to RENT and asks for stations near the saved user position, within
     * distance 50000, on the order's server. Statuses other than 1 and 8 switch to FIND and load
     * the fetch station. Statuses 1 and 8 leave orderView unchanged.
     */
    @Override
    public void initOrderInfo(OrderDb order) {
        this.order = order;
        if (order.orderStatus == 4) {
            orderView = RENT;
            // nearSiteParams is one shared object, so each call overwrites the same four keys.
            nearSiteParams.put("serverId", order.serverId);
            nearSiteParams.put("latitude", CustomSPUtil.get(mContext, "UserLatitude", 0f).toString());
            nearSiteParams.put("longitude", CustomSPUtil.get(mContext, "UserLongitude", 0f).toString());
            nearSiteParams.put("distance", "50000");
            mPresenter.queryNearStations(nearSiteParams);
        } else if (!CommonUtils.isEquals(order.orderStatus, new int[]{1, 8})) {
            orderView = FIND;
            mPresenter.queryFetchStation(order.fetchStationId);
        }
    }

    @Override
    public void initPictures(String[] urls) {
        // An empty URL array shows a no-street-view toast. Otherwise the picture screen opens with
        // the selected station's id and name, not with the URLs.
        if (urls.length==0) {
            T.showShort(mContext, "该站点暂时没有设置街景");
        } else {
            if (null != selectedStationMarker && stationMap.size() > 0) {
                final Station station = stationMap.get(selectedStationMarker.getSnippet());
                intent = new Intent(mContext, StationPictureActivity.class);
                intent.putExtra("stationId", station.stationId);
                intent.putExtra("stationName", station.stationName);
                startActivity(intent);
            }
        }
    }

    /**
     * The straight-line distance from the user to the marker feeds both the distance and walk-time
     * labels; without a user position, both show a location-off text.
     */
    private void showSiteView(Station station, Marker marker) {
        if (userPoint != null) {

            LatLng userLatLng = new LatLng(userPoint.latitude, userPoint.longitude);
            LatLng stationLatLng = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);

            float dis = AMapUtils.calculateLineDistance(userLatLng, stationLatLng);
            distance.setText(CommonUtils.formatDis(dis));
            walkTime.setText(CommonUtils.getWalkTime(dis));
        } else {
            distance.setText("未开启定位");
            walkTime.setText("未开启定位");
        }
        stationName.setText(station.stationName);
        canReturn.setVisibility(station.isReturnCar ? View.VISIBLE : View.GONE);
        canReserve.setVisibility(station.isPreOrder ? View.VISIBLE : View.GONE);
        carCount.setText(String.valueOf(station.carCount));
        pileCount.setText(station.terminalFreeCount);
        parkCount.setText(station.parkingCount);

        stationPosition.setText(station.address);
        stationView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the cars for add_order_text and fills the banner; an empty list shows the no-data
     * image and hides the order button.
     */
    @Override
    public void initSiteCarList(List<Car> cars, SiteSimpleBean bean) {
        carList = cars;
        if (cars.size() > 0) {
            carBanner.setData(R.layout.layout_home_main_carlist_item, cars, null);
            noDataView.setVisibility(View.GONE);
            carBanner.setVisibility(View.VISIBLE);
            addOrder.setVisibility(View.VISIBLE);
            // belongTo 30 restricts ordering. A user whose organId is 0, or differs from the
            // station's, gets a gray, unclickable button; a matching organId enables it and clears
            // needAskOfficalOrder. Any other station resets that flag to true.
            if (null != bean && bean.belongTo == 30) {
                int organId = CommonUtils.stringToInteger(SPUtils.get(mContext, "organId", "").toString());
                if (organId == 0) {
                    addOrderText.setText("大客户专属站点，不可租车");
                    addOrderText.setBackgroundResource(R.drawable.shape_gray_18);
                    addOrderText.setClickable(false);
                } else {
                    if (organId != bean.organId) {
                        addOrderText.setText("非您公司专属站点，不可租车");
                        addOrderText.setBackgroundResource(R.drawable.shape_gray_18);
                        addOrderText.setClickable(false);
                    } else {
                        needAskOfficalOrder = false;
                        addOrderText.setClickable(true);
                        addOrderText.setText("立即用车");
                        addOrderText.setBackgroundResource(R.drawable.shape_orange_18);
                    }
                }
            } else {
                needAskOfficalOrder = true;
                addOrderText.setClickable(true);
                addOrderText.setText("立即用车");
                addOrderText.setBackgroundResource(R.drawable.shape_orange_18);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            carBanner.setVisibility(View.GONE);
            addOrder.setVisibility(View.GONE);
        }
        // The marker chosen in onMarkerClick is highlighted only here, after its cars arrive. The
        // station and car panels are then shown, with the two-step site guide on first use.
        if (null != selectedStationMarker) {
            Station station = stationMap.get(selectedStationMarker.getSnippet());
            BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, station, true);
            selectedStationMarker.setIcon(descriptor);
            showSiteView(station, selectedStationMarker);
            carListLayout.setVisibility(View.VISIBLE);
            //GuideView
            boolean isShow = (boolean) CustomSPUtil.get(mContext, "siteGuide", false);
            if (!isShow) {
                guideView3 = this.getLayoutInflater().inflate(
                        R.layout.layout_site_guide1, null);
                guideView4 = this.getLayoutInflater().inflate(
                        R.layout.layout_site_guide2, null);
                guideView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((FrameLayout) getWindow().getDecorView()).removeView(guideView3);
                        ((FrameLayout) getWindow().getDecorView()).addView(guideView4);
                    }
                });
                guideView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((FrameLayout) getWindow().getDecorView()).removeView(guideView4);
                        CustomSPUtil.put(mContext, "siteGuide", true);
                    }
                });

                ((FrameLayout) getWindow().getDecorView()).addView(guideView3);

            }
        }
    }

    /**
     * Answer to loadServer; the popup opens only if it already exists.
     */
    @Override
    public void initServerList(List<ServerDb> serverDbs) {
        if (null != cityPop) {
            cityPop.setData(serverDbs);
            cityPop.showAsDropDown(titleBar);
        }
    }

    /**
     * Picking a city stops and drops the location client, then switches server and moves the
     * camera. With the client null, onResume no longer restarts location, so onLocationChanged
     * stops rewriting the city label.
     */
    @Override
    public void PopOnItemClick(ServerDb server) {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient = null;
        }
        updateServer(server);
        moveCamera(server);
        cityPop.dismiss();
    }

    /**
     * Back first clears a station selection. Otherwise two presses within 2000 ms exit: presses
     * 1.5 s apart exit, while presses 3 s apart only repeat the hint. Held-key repeats go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (selectedStationMarker != null) {
                clearStationSelection();
            } else {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    T.showShort(mContext, "再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    CommonUtils.signOutApp();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles command ids posted on EventBus, on the main thread. The first group re-queries the
     * ongoing order, the second reloads audit status, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateViewEventBus(Integer cmdId) {
        if (CommonUtils.isEquals(cmdId, new int[]{10009, 10012, 10013, 10014, 10015, 10028})) {
            if (null != mPresenter) {
                mPresenter.queryOnGoingOrder();
            }
        } else if (CommonUtils.isEquals(cmdId, new int[]{10003, 10004, 10046, 10047, 10029})) {
            if (null != mPresenter) {
                mPresenter.loadAuditStatus();
            }
        }
    }

    /**
     * The order id is not used; the method only re-queries the ongoing order.
     */
    public void updateOrder(String orderId) {
        mPresenter.queryOnGoingOrder();
    }

    //====================================高德地图=============================================

    private void locationWithCheck() {
        //6.0后，需要动态申请定位权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // Location starts only when the request is granted; a denial shows a dialog saying nearby
        // stations cannot be shown.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            PermissionUtil.showMissingPermissionDialog(mContext, "定位", "获取定位失败，无法显示您附近的站点");
                        }
                    }
                });
    }

    /**
     * 定位
     */
    private void startLocation() {
        // Each call creates a new client that replaces the static one and asks for continuous
        // high-accuracy locations with addresses every 3000 ms; results arrive in
        // onLocationChanged.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * Needs a user position; without one it only shows a locating toast. mode is passed straight
     * into the drive or walk query, and results arrive in the route callbacks.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (userPoint == null) {
            T.showShort(mContext, "定位中，稍后再试...");
        } else {
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(userPoint.latitude,
                            userPoint.longitude), endPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                        fromAndTo, mode, null,
                        null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);
            } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                        fromAndTo, mode);
                mRouteSearch.calculateWalkRouteAsyn(query);
            }
        }
    }

    /**
     * The navigation button starts driving navigation to the marker's position at the moment of
     * the tap.
     */
    private void render(final Marker marker, View view) {
        if (marker.getTitle().equals(POI_MARK)) {
            LinearLayout navi = (LinearLayout) view.findViewById(R.id.navigation);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(marker.getSnippet());
            navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NaviLatLng e = new NaviLatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    startDriving(true, e);
                }
            });
        }
    }

    /**
     * When the server id equals the saved city code (both parsed as integers, with a default of
     * 0), userPoint is reloaded from preferences and the camera goes there at zoom 15. Otherwise
     * the camera goes to the server's center at zoom 13. A null server does nothing.
     */
    private void moveCamera(ServerDb server) {
        if (null != server) {
            if (Integer.valueOf(server.serverId).intValue() == Integer.valueOf((String) CustomSPUtil.get(mContext, "UserCityCode", "0")).intValue()) {
                float la = (float) CustomSPUtil.get(mContext, "UserLatitude", 0f);
                float lo = (float) CustomSPUtil.get(mContext, "UserLongitude", 0f);
                userPoint = new com.amap.api.maps.model.LatLng(Double.valueOf(la), Double.valueOf(lo));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            } else {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new com.amap.api.maps.model.LatLng(server.latitude, server.longitude)));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            }
        }
    }

    /**
     * Makes the server current app-wide, updates the city label and reloads its stations. Settings
     * reload only when settings are already held and belong to a different server. Returns whether
     * a server was given.
     */
    private boolean updateServer(ServerDb server) {
        if (null != server) {
            KRunnerApp.setServerId(server.serverId);
            KRunnerApp.setServerName(server.serverName);
            KRunnerApp.setLatitude(server.latitude.toString());
            KRunnerApp.setLongitude(server.longitude.toString());
            serverCity.setText(server.serverName);
            mPresenter.loadSitesByServerId(server.serverId);
            if (null != sysSetting) {
                if (sysSetting.serverId != Integer.valueOf(server.serverId)) {
                    mPresenter.loadSysSetting(server.serverId);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides both panels and restores the marker's unselected icon; the selection stays set if its
     * station is not in stationMap.
     */
    private void clearStationSelection() {
        if (selectedStationMarker != null && null != stationMap) {
            if (stationView.getVisibility() == View.VISIBLE) {
                stationView.setVisibility(View.GONE);
            }
            if (carListLayout.getVisibility() == View.VISIBLE) {
                carListLayout.setVisibility(View.GONE);
            }
            Station station = stationMap.get(selectedStationMarker.getSnippet());
            if (null != station) {
                BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, station, false);
                selectedStationMarker.setIcon(descriptor);
                selectedStationMarker = null;
            }
        }
    }

    /**
     * rentEntry is 1 for immediate rent, 2 for reserve, and 3 for a car picked from the station's
     * list.
     */
    private void addOfficialOrder(Car car, int rentEntry) {
        // Entries 1 and 3 open car selection in official mode, 1 with an empty Car and 3 with the
        // picked one; entry 2 opens reservation. Other values start nothing.
        if (rentEntry == 1) {
            intent = new Intent(mContext, SelectCarActivity.class);
            intent.putExtra("flag", OrderTypeEnums.OFFICIAL.getValue());
            intent.putExtra("car", new Car());
            startActivity(intent);
        }
        if (rentEntry == 3) {
            intent = new Intent(mContext, SelectCarActivity.class);
            intent.putExtra("flag", OrderTypeEnums.OFFICIAL.getValue());
            intent.putExtra("car", car);
            startActivity(intent);
        }
        if (rentEntry == 2) {
            intent = new Intent(mContext, ReserveCarActivity.class);
            intent.putExtra("flag", OrderTypeEnums.OFFICIAL.getValue());
            startActivity(intent);
        }
    }

    /**
     * Fences are rebuilt for every list. Markers are redrawn only at zoom 8 or more and only for a
     * non-empty list, so an empty result keeps the old markers.
     */
    private void initSiteMarkers(List<Station> stationList) {
        addPolygonFence(stationList);
        if (null == aMap || null == aMap.getCameraPosition() || !(aMap.getCameraPosition().zoom < 8)) {
            if (stationList.size() > 0) {
                // Clearing removes all overlays, including routes and polygons. Each station then
                // gets a SITE_MARK marker with its id as snippet; the icon is set only when it has
                // a nonzero size, otherwise the default marker icon is used.
                aMap.clear();
                stations = new ArrayList<>();
                stationMap = new ArrayMap<>();
                stations.addAll(stationList);
                for (int i = 0; i < stations.size(); i++) {
                    LatLng position = new LatLng(
                            CommonUtils.stringToDouble(stations.get(i).latitude),
                            CommonUtils.stringToDouble(stations.get(i).longitude));
                    stationMap.put(stations.get(i).stationId, stations.get(i));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(position);

                    BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, stations.get(i), false);
                    if (descriptor != null && descriptor.getHeight() != 0 && descriptor.getWidth() != 0) {
                        markerOptions.icon(descriptor);
                    }
                    markerOptions.title(SITE_MARK);
                    markerOptions.snippet(stations.get(i).stationId);
                    aMap.addMarker(markerOptions);
                }
            }
        }
    }

    /**
     * Entries 1 and 2 open car selection and reservation in personal mode. Entry 3 previews the
     * picked car, first warning when its battery is below car_available_min_volage.
     */
    private void addPersonalOrder(Car car, int rentEntry) {
        if (rentEntry == 1) {
            intent = new Intent(mContext, SelectCarActivity.class);
            intent.putExtra("flag", OrderTypeEnums.PERSONAL.getValue());
            startActivity(intent);
        }
        if (rentEntry == 2) {
            intent = new Intent(mContext, ReserveCarActivity.class);
            intent.putExtra("flag", OrderTypeEnums.PERSONAL.getValue());
            startActivity(intent);
        }
        if (rentEntry == 3) {
            // Falls back to locally stored settings for server 871 when none are loaded.
            if (null == sysSetting) {
                sysSetting = SettingDbUtil.queryByServerId(871);
            }
            final Intent intentC = new Intent(mContext, CarPreviewActivity.class);
            intentC.putExtra("carId", car.getCarId());
            // Both values are compared as doubles. A car at 18 against a minimum of 20 shows the
            // dialog and opens the preview only after continue is tapped; a car at 25 opens it
            // directly.
            if (CommonUtils.stringToDouble(car.getElectricQty())
                    < CommonUtils.stringToDouble(sysSetting.car_available_min_volage)) {
                getPromptDialog();
                dialog.setTitleText(R.string.use_car_prompt);
                dialog.setMessageText("当前车辆电量" + CommonUtils.stringToDouble(car.getElectricQty())
                        + "%，预计可续航里程＜" + car.getCanRange() + "km，请综合行程距离选择车辆!");
                dialog.setSureText("继续用车");
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        startActivity(intentC);
                    }
                });
            } else {
                startActivity(intentC);
            }
        }
    }

    /**
     * Audit status and settings are refreshed but answered later, so this call's checks use the
     * values already held. With no current server only a toast shows. Otherwise the login,
     * authentication and pledge checks run in that order and stop at the first that fails.
     * Non-official users go straight to personal ordering; official users choose in a dialog,
     * unless needAskOfficalOrder is false for a car picked from the list.
     */
    private void addOrder(final Car car, final int rentEntry) {
        if (CommonUtils.hadLogin(mContext)) {
            mPresenter.loadAuditStatus();
        }
        mPresenter.loadSysSetting("871");
        if (CommonUtils.isEmpty(KRunnerApp.getServerId())) {
            T.showShort(mContext, "当前城市未开通，请选择其他城市");
        } else {
            if (CommonUtils.checkLogin(mContext)
                    && CommonUtils.checkAuthentication(mContext)
                    && CommonUtils.checkPledgeStatus(mContext, mPresenter, sysSetting)) {
                if (!UserUtils.isOfficialUser(mContext)) {
                    addPersonalOrder(car, rentEntry);
                } else {
                    if (rentEntry == 3 && !needAskOfficalOrder) {
                        addOfficialOrder(car, rentEntry);
                    } else {
                        getPromptDialog();
                        dialog.setTitleText(R.string.app_name1);
                        dialog.setSureText(R.string.official_rent);
                        dialog.setCancelText(R.string.personal_rent);
                        dialog.sureSetClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                addOfficialOrder(car, rentEntry);
                            }
                        });
                        dialog.cancelSetClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                addPersonalOrder(car, rentEntry);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * @param isDrive true:发起驾车导航；false:步行导航
     * @param destination
     */
    private void startDriving(boolean isDrive, NaviLatLng destination) {
        // Passes the mode and destination to NaviActivity as extras.
        intent = new Intent(mContext, NaviActivity.class);
        intent.putExtra("isDrive", isDrive);
        intent.putExtra("end", destination);
        startActivity(intent);
    }

    /**
     * 使用导航寻找车辆
     */
    public void findCarNavi() {
        // Walking navigation to the fetch station; if it is not loaded yet but an order is, it is
        // requested and the user is asked to try again.
        if (null == fetchStation && null != order) {
            T.showLong(mContext, "正在获取取车站点，请稍后再试");
            mPresenter.queryFetchStation(order.fetchStationId);
        } else {
            NaviLatLng e = new NaviLatLng(
                    CommonUtils.stringToDouble(fetchStation.latitude),
                    CommonUtils.stringToDouble(fetchStation.longitude)
            );
            startDriving(false, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 returns a chosen POI. The camera centers on it, and the single POI marker is
        // reused or created there with the POI title. Location is then stopped and the client
        // dropped, so onResume does not restart it.
        switch (requestCode) {
            case 3:
                if (null != data) {
                    PoiItem poi  = data.getParcelableExtra("poi");
                    if (null != poi) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(poi.getLatLonPoint().getLatitude(),
                                        poi.getLatLonPoint().getLongitude())));
                        if (null != marker) {
                            marker.setTitle(POI_MARK);
                            marker.setPosition(new LatLng(poi.getLatLonPoint().getLatitude(),
                                    poi.getLatLonPoint().getLongitude()));
                            marker.setSnippet(poi.getTitle());
                            marker.showInfoWindow();
                        } else {//第一次点击
                            if (markOptions == null) {
                                markOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_site_navi));
                            }
                            if (null == marker) {
                                marker = aMap.addMarker(markOptions);
                            }
                            marker.setTitle(POI_MARK);
                            marker.setPosition(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
                            marker.setSnippet(poi.getTitle());
                            marker.showInfoWindow();
                        }
                        if (null != mLocationClient) {
                            mLocationClient.stopLocation();
                        }
                        mLocationClient = null;
                    }
                }
                break;
        }
    }

    /**
     * convert frameLayout up and down
     */
    private void frameAnim() {
        // Moves switchView and buttonView by the control frame's height over 300 ms and turns the
        // arrow. With isShowing true and a height of 400 they move down 400 and the arrow turns to
        // 180; with false they move up 400 and the arrow returns to 0. translationYBy adds to the
        // current offset, so calls must alternate for the views to return to place.
        int scrollHeight = controlFrame.getHeight();
        int rotate = 180;
        if (!isShowing) {
            scrollHeight = -scrollHeight;
            rotate = 0;
        }
        upAndDown.animate().setInterpolator(new LinearInterpolator())
                .setDuration(300).rotation(rotate).start();
        switchView.animate().setInterpolator(new LinearInterpolator())
                .setDuration(300).translationYBy(scrollHeight).start();
        buttonView.animate().setInterpolator(new LinearInterpolator())
                .setDuration(300).translationYBy(scrollHeight).start();
    }


    /**
     * remove fragment
     */
    private void removeFragment() {
        // Restores the home layout: home title, bottom bar shown with the button row above it,
        // switch bar hidden, both fragments removed with their fields nulled, and the cached order
        // deleted. commitAllowingStateLoss lets this run even after the state has been saved.
        changeHomeTitle(true);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, homeBottom.getId());
        homeBottom.setVisibility(View.VISIBLE);

        switchView.setVisibility(View.GONE);
        if (null != controlFragment) {
            controlTransaction = getSupportFragmentManager().beginTransaction();
            controlTransaction.remove(controlFragment).commitAllowingStateLoss();
            controlFragment = null;
        }
        if (null != orderFragment) {
            orderTransaction = getSupportFragmentManager().beginTransaction();
            orderTransaction.remove(orderFragment).commitAllowingStateLoss();
            orderFragment = null;
        }
        OrderDbUtil.delete();
    }

    /**
     * add fragment
     *
     * @param ongoingOrder 订单号，订单状态
     */
    private void addFragment(OrderGoing ongoingOrder) {
        // Builds the order layout: order title, bottom bar hidden, button row above the switch
        // bar. Statuses 0 and 2 show only the order fragment; any other status shows the control
        // and order fragments. Fragments that already exist are refreshed with the order id
        // instead of being added again.
        changeHomeTitle(false);

        homeBottom.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, switchView.getId());
        params.bottomMargin = 0;

        if (carListLayout.getVisibility() == View.VISIBLE) {
            carListLayout.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEquals(ongoingOrder.orderStatus, new int[]{0, 2})) {
            switchView.setVisibility(View.VISIBLE);
            if (null == controlFragment) {
                controlTransaction = getSupportFragmentManager().beginTransaction();
                controlFragment = ControlFragment.newInstance(ongoingOrder.orderId);
                controlTransaction.add(R.id.control_frame, controlFragment).
                        show(controlFragment).commitAllowingStateLoss();
            } else {
                controlFragment.refreshOrder(ongoingOrder.orderId);
            }
            if (null == orderFragment) {
                orderTransaction = getSupportFragmentManager().beginTransaction();
                orderFragment = OrderFragment.newInstance(ongoingOrder.orderId);
                orderTransaction.add(R.id.order_frame, orderFragment).
                        show(orderFragment).commitAllowingStateLoss();
            } else {
                orderFragment.refreshOrder(ongoingOrder.orderId);
            }
        } else {
            switchView.setVisibility(View.GONE);
            if (null != controlFragment) {
                controlTransaction = getSupportFragmentManager().beginTransaction();
                // The removed control fragment's reference is cleared, so a later status that
                // needs it adds a new one.
                controlTransaction.remove(controlFragment).commitAllowingStateLoss();
                controlFragment = null;
            }
            if (null != orderFragment) {
                orderFragment.refreshOrder(ongoingOrder.orderId);
            } else {
                orderFragment = OrderFragment.newInstance(ongoingOrder.orderId);
                orderTransaction = getSupportFragmentManager().beginTransaction();
                orderTransaction.add(R.id.order_frame, orderFragment).
                        show(orderFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Switches the title bar icons, colors and status bar color between the home look and the
     * order look; the search and menu buttons show only in the order look.
     */
    private void changeHomeTitle(boolean isHome) {
        if (isHome) {
            search.setVisibility(View.GONE);
            menuView.setVisibility(View.GONE);
            logo.setImageResource(R.mipmap.ic_logo_white);
            homeUserPoint.setImageResource(R.mipmap.ic_account);
            serverCity.setVisibility(View.VISIBLE);
            titleBar.setBackgroundResource(R.color.home_title);
            Eyes.setStatusBarLightMode(this, 0xFFFFC33E);
        } else {
            search.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
            serverCity.setVisibility(View.GONE);
            logo.setImageResource(R.mipmap.ic_logo_black);
            homeUserPoint.setImageResource(R.mipmap.ic_account_gray);
            titleBar.setBackgroundResource(R.color.white);
            Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
        }
    }

    /**
     * Navigates to the selected station, driving in RENT and walking otherwise; nothing happens
     * without a selection.
     */
    private void setStationNavi() {
        if (null != selectedStationMarker) {
            if (null == userPoint) {
                T.showShort(mContext, "没有获取到您的位置，请先定位");
            } else {
                NaviLatLng e = new NaviLatLng(selectedStationMarker.getPosition().latitude, selectedStationMarker.getPosition().longitude);
                if (orderView == RENT) {
                    startDriving(true, e);
                } else {
                    startDriving(false, e);
                }
            }
        }
    }

    /**
     * Request body for queryNearStations, reused across calls.
     */
    private JSONObject nearSiteParams = new JSONObject();

    /**
     * All registered fences are removed first. Each station with at least 3 fence points then gets
     * a polygon fence keyed by its station id, and results come back in onGeoFenceCreateFinished.
     * Since DPoint takes latitude then longitude, each fenceArr pair is stored longitude first.
     */
    private void addPolygonFence(List<Station> stations) {
        if(null != fenceClient){
            fenceClient.removeGeoFence();
        }
        for (Station station : stations) {
            List<DPoint> fencePoints = new ArrayList<>();
            for (Double[] point : station.fenceArr) {
                DPoint dPoint = new DPoint(point[1], point[0]);
                fencePoints.add(dPoint);
            }

            if (fencePoints.size() > 2) {
                if (null != fenceClient) {
                    fenceClient.addGeoFence(fencePoints, station.stationId);
                }
            }

        }
    }

    /**
     * Turns newly created fences into map polygons. The fences are streamed one by one; those
     * whose id is in fenceMap or whose type is not 1 or 3 are dropped, and each remaining point
     * list becomes one polygon drawn on the main thread. Any other error code shows a failure
     * toast.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            List<GeoFence> geoFenceList = new ArrayList<>();
            geoFenceList.addAll(list);
            Flowable.just(geoFenceList).filter(new Predicate<List<GeoFence>>() {
                @Override
                public boolean test(List<GeoFence> geoFences) throws Exception {
                    return geoFences != null && geoFences.size() > 0;
                }
            }).flatMap(new Function<List<GeoFence>, Publisher<GeoFence>>() {
                @Override
                public Publisher<GeoFence> apply(List<GeoFence> geoFences) throws Exception {
                    return Flowable.fromIterable(geoFences);
                }
            }).filter(new Predicate<GeoFence>() {
                @Override
                public boolean test(GeoFence geoFence) throws Exception {
                    return (!fenceMap.containsKey(geoFence.getFenceId()));
                }
            }).filter(new Predicate<GeoFence>() {
                @Override
                public boolean test(GeoFence geoFence) throws Exception {
                    return (geoFence.getType() == 1 || geoFence.getType() == 3);
                }
            }).filter(new Predicate<GeoFence>() {
                @Override
                public boolean test(GeoFence geoFence) throws Exception {
                        // The fence is recorded in fenceMap even when its point list is empty, so
                        // that id is never tried again.
                        fenceMap.put(geoFence.getFenceId(),geoFence);
                        return geoFence.getPointList() != null && ! geoFence.getPointList().isEmpty();
                }
            }).flatMap(new Function<GeoFence, Publisher<List<DPoint>>>() {
                @Override
                public Publisher<List<DPoint>> apply(GeoFence geoFence) throws Exception {
                    return Flowable.fromIterable(geoFence.getPointList());
                }
            }).filter(new Predicate<List<DPoint>>() {
                @Override
                public boolean test(List<DPoint> dPoints) throws Exception {
                    return dPoints != null && dPoints.size() > 0 ;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    })
                    .subscribe(new Consumer<List<DPoint>>() {
                        @Override
                        public void accept(List<DPoint> dPoints) throws Exception {
                            List<LatLng> polygonPoints = new CopyOnWriteArrayList<>();
                            PolygonOptions polygonOption = new PolygonOptions();
                            for (DPoint point : dPoints) {
                                polygonPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
                            }

                            polygonOption.addAll(polygonPoints);
                            polygonOption.strokeColor(Const.STROKE_COLOR)
                                    .fillColor(Const.FILL_COLOR).strokeWidth(Const.STROKE_WIDTH);
                            aMap.addPolygon(polygonOption);
                        }
                    });
        } else {
            T.showShort(mContext, "添加围栏失败");
        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    /**
     * Relies on amapTTSController, which the search button sets before the route page opens.
     */
    @Override
    public void onGetNavigationText(String s) {
        amapTTSController.onGetNavigationText(s);
    }

    @Override
    public void onStopSpeaking() {
        amapTTSController.stopSpeaking();
    }
}
