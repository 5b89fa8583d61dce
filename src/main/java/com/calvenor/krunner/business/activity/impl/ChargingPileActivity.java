/*
 * Shows a map of stations for the car and order passed in the starting intent, and lets the user
 * open a station's pile list. onCreate binds the views and sets up the map listeners, then init
 * asks the presenter for charging stations (flag 0) or parking stations (any other flag). The
 * presenter answers through onChargingStationsSuccess or onParkingStationSuccess, which draw one
 * marker per station and remember each station by its position. A marker tap in charging mode
 * stores that station and shows the info panel, a map tap hides the panel, and a panel tap opens
 * ChargingPileListActivity for the stored station.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IChargingPileActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.ChargeStationBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.presenter.IChargingPilePresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingPilePresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：充电站/还车站界面
 */
public class ChargingPileActivity extends BaseActivity implements AMap.OnMapLoadedListener,AMap.OnMapClickListener,AMap.OnMarkerClickListener
                ,AMap.OnInfoWindowClickListener,AMap.InfoWindowAdapter,IChargingPileActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.fast_charging)
    TextView fastCharging;
    @Bind(R.id.slow_charging)
    TextView slowCharging;
    @Bind(R.id.charging_pile_info)
    RelativeLayout chargingPileInfo;
    private AMap aMap;
    private UiSettings uiSettings;
    private Context mContext;
    private Intent intent;
    /**
     * Maps each marker position to its station, so onMarkerClick can turn a tapped marker back
     * into its bean; if two stations share coordinates, only the later one is kept.
     */
    private Map<LatLng,ChargeStationBean.ContentBean.StationsBean> stationMap;
    /**
     * Parking-mode counterpart of stationMap, filled the same way but not read by marker taps.
     */
    private Map<LatLng,StationListBean.ContentBean.StationsBean> stationsBeanMap;
    private List<ChargeStationBean.ContentBean.StationsBean> stations; //充电点集合
    private List<StationListBean.ContentBean.StationsBean> stationsBeanList; //停车点集合
    private String carId;
    private String orderId;
    private IChargingPilePresenter presenter;
    /**
     * Station from the last charging-mode marker tap; onClick reads its id.
     */
    private ChargeStationBean.ContentBean.StationsBean station;
    private int flag; // flag = 0 表示查看充电站，其他值表示查看停车点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_charging_pile);
        ButterKnife.bind(this);
        this.mContext = this;

        AllActivitys.allActivityList.add(this);
        AllActivitys.chargeActivityList.add(this);
        // The MapView receives onCreate before initMap calls getMap on it, and the lifecycle
        // methods below forward to it the same way.
        mapView.onCreate(savedInstanceState);

        initTitle();
        initMap();
        init();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();

        uiSettings.setZoomControlsEnabled(false);

        aMap.setOnMapLoadedListener(this); //设置地图加载事件监听
        aMap.setOnMapClickListener(this);  //设置地图点击事件监听
        aMap.setOnMarkerClickListener(this); // 设置Marker点击事件监听
        aMap.setOnInfoWindowClickListener(this); // 设置信息窗口点击监听
        aMap.setInfoWindowAdapter(this); //设置弹出框自定义

    }

    /**
     * 初始化
     */
    private void init(){
        intent = getIntent();
        carId = intent.getStringExtra("carId");
        orderId = intent.getStringExtra("orderId");
        // A missing flag extra yields -1, which takes the parking branch below; only an explicit 0
        // shows charging stations.
        flag = intent.getIntExtra("flag",-1);
        presenter = new ChargingPilePresenter(this);
        // The request carries an empty parameter map; the result arrives later through one of the
        // success callbacks.
        Map<String,String> map=new ArrayMap<>();
        if (flag == 0){ //查看充电站
            presenter.onChargingStation(map);
        }else {  //查看还车点
            presenter.onParkingStation(map);
        }

    }

    /**
     * 功能描述：初始化标题栏
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.look_station);

        //设置返回按钮返回监听
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick( R.id.charging_pile_info)
    public void onClick(View view){
        // Reuses the intent field and replaces the starting intent read in init; carId and orderId
        // were copied out earlier, so they still pass through.
        intent = new Intent(mContext, ChargingPileListActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("carId",carId);
        // station is assigned only by a charging-mode marker tap, which is also what makes this
        // panel visible.
        intent.putExtra("stationId",station.getStationId());
        startActivity(intent);

    }

    /**
     * 功能描述：生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        //进入地图定位到使用者的位置
        // The city's point is known once the old home screen or the city picker has chosen a city.
        if (CommonContant.latitude == null) {
            return;
        }
        // Only latitude is checked for null; both coordinates are parsed from strings with
        // Double.valueOf.
        LatLng userPoint = new LatLng(Double.valueOf(CommonContant.latitude), Double.valueOf(CommonContant.longitude));
        // Centers on the point first, then sets zoom level 13 as a separate camera move.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map hides the station panel that onMarkerClick showed.
        chargingPileInfo.setVisibility(View.GONE);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * A charging station's marker opens its panel. Returning false leaves the marker tap to the
     * map's default handling instead of consuming it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (flag == 0) {
            // The marker's position is the key stored for it in initMarkers, so the tap resolves
            // to that station.
            station = stationMap.get(marker.getPosition());
            chargingPileInfo.setVisibility(View.VISIBLE);
        }
        return false;

    }

    /**
     * 功能描述：添加全部Marker
     */
    private void initMarkers(ChargeStationBean stationListBean){
        // Each call starts a fresh list and map, so a later result replaces the lookup data, while
        // markers already on the map are not removed here.
        stations = new ArrayList<>();
        stationMap = new ArrayMap<>();
        stations.addAll(stationListBean.getContent().getStations());
        for (int i = 0;i<stations.size();i++){
            // Latitude and longitude arrive as strings; a non-numeric value makes Double.valueOf
            // throw NumberFormatException.
            LatLng position = new LatLng(Double.valueOf(stations.get(i).getLatitude()),Double.valueOf(stations.get(i).getLongitude()));
            stationMap.put(position,stations.get(i));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            BitmapDescriptor desc = makeDescriptor(stations.get(i), false);
            // If no usable icon could be built, the marker keeps the map's default icon.
            if (desc == null || desc.getHeight()== 0 || desc.getWidth() == 0) {
            } else {
                markerOptions.icon(desc);
            }
            // Title and snippet are what render later writes into the info window.
            markerOptions.title(stations.get(i).getStationName()); //设置弹出框标题name
            markerOptions.snippet(stations.get(i).getAddress()); //设置弹出框详细地址snippet
            // Anchoring at 0.5, 0.5 centers the badge on the station's coordinates.
            markerOptions.anchor(0.5f, 0.5f);
            aMap.addMarker(markerOptions);
        }
    }
    /**
     * 功能描述：添加全部Marker
     */
    private void initMarkers(StationListBean stationListBean){
        // Same steps as the charging overload, using parking station beans and their own list and
        // map.
        stationsBeanList = new ArrayList<>();
        stationsBeanMap = new ArrayMap<>();
        stationsBeanList.addAll(stationListBean.getContent().getStations());
        for (int i = 0;i<stationsBeanList.size();i++){
            LatLng position = new LatLng(Double.valueOf(stationsBeanList.get(i).getLatitude()),Double.valueOf(stationsBeanList.get(i).getLongitude()));
            stationsBeanMap.put(position,stationsBeanList.get(i));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            BitmapDescriptor desc = makeDescriptor(stationsBeanList.get(i), false);
            if (desc == null || desc.getHeight()== 0 || desc.getWidth() == 0) {
            } else {
                markerOptions.icon(desc);
            }
            markerOptions.title(stationsBeanList.get(i).getStationName()); //设置弹出框标题name
            markerOptions.snippet(stationsBeanList.get(i).getAddress()); //设置弹出框详细地址snippet
            markerOptions.anchor(0.5f, 0.5f);
            aMap.addMarker(markerOptions);
        }
    }
    /**
     * 功能描述：设置marker图标
     */
    private BitmapDescriptor makeDescriptor(ChargeStationBean.ContentBean.StationsBean station,boolean click) {
        // num is the station's available terminal count. For example, 3 gives the default charging
        // badge at text size 12, 12 gives text size 10, and 0 gives the no-charge badge.
        int num = Integer.valueOf(station.getTerminalDCACAvailable());
        TextView textView = new TextView(this);
        if (num > 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_elect_select); //设置选中图标
            }else {
                textView.setBackgroundResource(R.mipmap.home_icon_elect_default);
            }
        }

        // A negative count matches neither branch, so the view gets no background.
        if (num == 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_elect_select);
            }else {
                textView.setBackgroundResource(R.mipmap.home_icon_noelect_default);
            }
        }

        textView.setTextColor(Color.WHITE);
        textView.setPadding(70,0,0,75);
        textView.setText(num+"");
        if (num < 10){
            textView.setTextSize(12);
        }else {
            textView.setTextSize(10);
        }
        // The TextView is rendered into a bitmap, so its background, text and padding become the
        // marker image.
        return BitmapDescriptorFactory.fromView(textView);
    }
    /**
     * 功能描述：设置marker图标
     */
    private BitmapDescriptor makeDescriptor(StationListBean.ContentBean.StationsBean station,boolean click) {
        TextView textView = new TextView(this);
        // Picks one of four badges from the isFetchAReturnB value ("1" or "0") and whether
        // carCount is above zero. Any other value leaves no background, and the click-selected
        // badge depends only on that value.
        if (station.getIsFetchAReturnB().equals("1") && Integer.valueOf(station.getCarCount()) > 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_car_back_select);
            }else {
                textView.setBackgroundResource(R.mipmap.mark_reh_car_sel);
            }
        }


        if (station.getIsFetchAReturnB().equals("1") && Integer.valueOf(station.getCarCount()) == 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_car_back_select);
            }else {
                textView.setBackgroundResource(R.mipmap.mark_ren_car_def);
            }
        }


        if (station.getIsFetchAReturnB().equals("0") && Integer.valueOf(station.getCarCount()) > 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_car_select);
            }else {
                textView.setBackgroundResource(R.mipmap.mark_nh_car_sel);
            }
        }


        if (station.getIsFetchAReturnB().equals("0") && Integer.valueOf(station.getCarCount()) == 0){
            if (click){
                textView.setBackgroundResource(R.mipmap.home_icon_car_select);
            }else {
                textView.setBackgroundResource(R.mipmap.mark_nn_car_def);
            }
        }

        textView.setTextColor(Color.WHITE);
        // The count is shown as its original string, not reparsed.
        textView.setText(station.getCarCount());

        // Layout depends on text length: "5" gets size 12 with padding 70 and 75, while "15" gets
        // size 9 with the smaller 63 and 65 padding so two digits fit the badge.
        if (station.getCarCount().length() < 2){
            textView.setPadding(70,0,0,75);
            textView.setTextSize(12);
        }else {
            textView.setPadding(63,3,0,65);
            textView.setTextSize(9);
        }

        return BitmapDescriptorFactory.fromView(textView);
    }

    @Override
    public void onChargingStationsSuccess(ChargeStationBean stationBean) {
        // Runs when the presenter has the charging stations requested in init.
        initMarkers(stationBean);
    }

    @Override
    public void onParkingStationSuccess(StationListBean stationListBean) {
        initMarkers(stationListBean);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The window is inflated fresh for each marker and given a fixed 850 by 340 pixel size
        // before render fills it.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_marker_infowindow,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(850,340);
        infoWindow.setLayoutParams(params);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.layout_marker_infowindow,null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * 功能描述：设置infowindow属性
     */
    private void render(Marker marker, View view) {
        TextView markerTitle = (TextView) view.findViewById(R.id.marker_title);
        TextView distance = (TextView) view.findViewById(R.id.distance_for_user);
        TextView walkTime = (TextView) view.findViewById(R.id.walking_time);
        TextView address = (TextView) view.findViewById(R.id.detail_address);
        // The user's position comes from values stored under UserLatitude and UserLongitude,
        // defaulting to 0.0 when none are stored.
        LatLng startPoint = new LatLng(Double.valueOf((double) SPUtils.get(mContext,"UserLatitude",0.0f)),Double.valueOf((double)SPUtils.get(mContext,"UserLongitude",0.0f)));
        LatLng endPoint = new LatLng(marker.getPosition().latitude,marker.getPosition().longitude);
        // Straight-line distance from the stored user point to the marker, formatted by
        // CommonUtils.formatDis for the label.
        float dis = AMapUtils.calculateLineDistance(startPoint, endPoint);
        String dist= CommonUtils.formatDis(dis);
        // Walking time is hidden, so only title, address and distance show.
        walkTime.setVisibility(View.GONE);
        markerTitle.setText(marker.getTitle());
        address.setText(marker.getSnippet());
        distance.setText("距离您约"+dist);



    }
}
