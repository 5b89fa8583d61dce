/*
 * Screen for picking a charging station for a pre-order, either from a list or from markers on an
 * AMap map. initView reads the server id and order type from the launching intent and requests the
 * station list. The response fills the list adapter and, when not empty, creates one marker per
 * station keyed by stationId. Tapping a list row, or selecting a marker and then the confirm
 * button, returns the chosen Station with result code 1. The title bar's right button switches
 * between list and map, and map callbacks centre the camera and track the single highlighted
 * marker.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.activity.StationPictureActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.reserve.adapter.SiteListAdapter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSitesActivity extends CustomActivity implements AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.location_img)
    ImageView locationImg;
    @Bind(R.id.location_btn)
    RelativeLayout locationBtn;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.walk_time)
    TextView walkTime;
    @Bind(R.id.navi_view)
    LinearLayout naviView;
    @Bind(R.id.station_name)
    TextView stationName;
    @Bind(R.id.station_position)
    TextView stationPosition;
    @Bind(R.id.site_info)
    RelativeLayout siteInfo;
    @Bind(R.id.conform_sites)
    TextView conformSites;
    @Bind(R.id.site_list)
    ListView siteListView;

    /**
     * Rebuilt from stationList each time the list is shown again, so it always reflects the last
     * response.
     */
    SiteListAdapter siteListAdapter;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * At most one marker is highlighted at a time; null means none is selected.
     */
    private Marker selectedMarker;
    private List<Station> stations;
    /**
     * Maps stationId to Station; marker snippets hold the same id, so this is how a tapped marker
     * finds its station.
     */
    private Map<String, Station> stationMap;
    /**
     * Set by the last marker tap and returned by the confirm button.
     */
    private Station station;
    private Intent intent;
    private String serverId;
    /**
     * Set only by onMapLoaded when the stored user location lies within the requested server's
     * area; null makes marker taps show the no-location text instead of a distance.
     */
    LatLng userPoint;
    private OrderTypeEnums orderTypeEnums;
    List<Station> stationList = null;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_select_sites;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so the base class must have bound the views
        // by then; the map view also needs this call before getMap is used.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    private void init() {
        intent = getIntent();
        serverId = intent.getStringExtra("serverId");
        // A missing flag extra defaults to PERSONAL.
        orderTypeEnums=OrderTypeEnums.forValue(intent.getIntExtra("flag",OrderTypeEnums.PERSONAL.getValue()));
        locationBtn.setVisibility(View.GONE);
        HttpParams params = new HttpParams();
        params.put("serverId", serverId, new boolean[0]);
        // PERSONAL orders send orderSource 1 and every other type sends 2.
        if(orderTypeEnums==OrderTypeEnums.PERSONAL){
            params.put("orderSource", 1, new boolean[0]);
        }else{
            params.put("orderSource", 2, new boolean[0]);
        }
        // The app's current coordinates go to the server, which can then return stations for the
        // user's location.
        params.put("lat", KRunnerApp.getLatitude(), new boolean[0]);
        params.put("lng", KRunnerApp.getLongitude(), new boolean[0]);
        locationBtn.setVisibility(View.GONE);
        // The response is parsed as a StationListEntity, and onSuccess receives it as a List of
        // Station.
        OkHttpUtils.getHttpParams(this, "pile/station/listForPreOrder", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // Both lists refer to the same response; stationList is kept so the
                // title-bar toggle can rebuild the list adapter later.
                List<Station> stationListBean = (List<Station>) response;
                stationList=(List<Station>) response;
                siteListView.setVisibility(View.VISIBLE);
                titleBar.setBtnRight(R.string.select_site_map);
                siteListAdapter=new SiteListAdapter(SelectSitesActivity.this, stationList);
                siteListView.setAdapter(siteListAdapter);
                siteListAdapter.notifyDataSetChanged();
                // Markers, and with them stations and stationMap, are created only for a non-empty
                // list; with an empty list both stay null.
                if (stationListBean.size() > 0) {
                    initMarkers(stationListBean);
                } else {
                    T.showShort(mContext, "该城市暂无可预约站点");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                T.showShort(mContext, error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // A new dialog is created for each request and cancelled in onAfter.
                initDialog();
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        }, AllEntity.StationListEntity.class);
    }


    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.select_sites);
        titleBar.setBtnRight(R.string.select_site_map);
        titleBar.setBtnRightColor(R.color.black);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is hidden only when the button text equals this literal; any other
                // text, including the list label, takes the branch that shows the list again.
                if (titleBar.getBtnRightText().equals("地图")) {
                    siteListView.setVisibility(View.GONE);
                    titleBar.setBtnRight(R.string.select_site_list);
                } else {
                    siteListView.setVisibility(View.VISIBLE);
                    titleBar.setBtnRight(R.string.select_site_map);
                    // A fresh adapter over stationList replaces the old one rather than reusing
                    // it.
                    siteListAdapter=new SiteListAdapter(SelectSitesActivity.this, stationList);
                    siteListView.setAdapter(siteListAdapter);
                    siteListAdapter.notifyDataSetChanged();
                    // Showing the list hides the marker details panel and confirm button, but the
                    // highlighted marker stays selected.
                    siteInfo.setVisibility(View.GONE);
                    conformSites.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.station_name, R.id.conform_sites})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.station_name:
                // Marker snippets hold stationId, which is also the stationMap key; this needs a
                // marker to have been clicked first, or selectedMarker is null.
                Station station = this.stationMap.get(this.selectedMarker.getSnippet());
                if (station.photos_path.length() != 0) {
                    this.intent = new Intent(this.mContext, StationPictureActivity.class);
                    this.intent.putExtra("stationId", station.stationId);
                    this.intent.putExtra("stationName", station.stationName);
                    startActivity(this.intent);
                } else {
                    T.showShort(this.mContext, "该站点暂时没有设置街景");
                }
                break;
            // Returns the station from the last marker tap; the button is visible only after a
            // marker has been tapped.
            case R.id.conform_sites:
                intent = new Intent();
                intent.putExtra("station", this.station);
                this.setResult(1, intent);
                finish();
                break;
        }
    }


    @OnItemClick(R.id.site_list)
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // stations is a copy of the same response list the adapter shows, so a row position
        // indexes the same station here.
        Station station = stations.get(position);
        intent.putExtra("station", station);
        // Unlike the confirm button, this path also returns the station's serverId as its own
        // extra.
        intent.putExtra("serverId",station.serverId);
        setResult(1, intent);
        finish();
    }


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
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        ServerDb server = ServerDbUtil.queryById(serverId);
        // Reads the stored user location from preferences; 0.0f is returned when nothing was
        // saved.
        float latitude = (float) CustomSPUtil.get(mContext, "UserLatitude",0.0f);
        float longitude = (float) CustomSPUtil.get(mContext, "UserLongitude",0.0f);
        ServerDb serverDb = ServerDbUtil.queryByLatLng((double) latitude, (double) longitude);
        // server is dereferenced here without a null check, so serverId must match a stored
        // ServerDb.
        if(serverDb !=null&&server.serverId.equals(serverDb.serverId)){
            // The user's point is kept only when the stored location resolves to the same server
            // as the one requested.
            userPoint = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }
        if (userPoint!=null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
        } else {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(server.latitude, server.longitude)));
        }
        // Zoom is applied in a separate move after the centre change, so the camera always ends at
        // level 13.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        resetSelectedMarker();
        if (siteInfo.getVisibility() == View.VISIBLE) {
            siteInfo.setVisibility(View.GONE);
        }
        if (conformSites.getVisibility() == View.VISIBLE) {
            conformSites.setVisibility(View.GONE);

        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The previous highlight is restored to its normal icon before the new marker takes its
        // place.
        if (selectedMarker != null) {
            resetSelectedMarker();
        }
        selectedMarker = marker;
        siteInfo.setVisibility(View.VISIBLE);
        conformSites.setVisibility(View.VISIBLE);
        // Looks up the station by the marker's snippet, which initMarkers set to its stationId.
        station = stationMap.get(marker.getSnippet());
        // true selects the highlighted icon variant; resetSelectedMarker and initMarkers pass
        // false.
        BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, station, true);
        marker.setIcon(descriptor);
        stationName.setText(station.stationName);
        stationPosition.setText(station.address);
        if(userPoint!=null){
            LatLng start = new LatLng(userPoint.latitude, userPoint.longitude);
            LatLng end = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
            // Distance is the straight-line length in metres between user and marker; CommonUtils
            // formats it and derives the walking time from the same value.
            float dis = AMapUtils.calculateLineDistance(start, end);
            String dist = CommonUtils.formatDis(dis);
            distance.setText(dist);
            walkTime.setText(CommonUtils.getWalkTime(dis));
        }else{
            distance.setText("未开启定位");
            walkTime.setText("未开启定位");
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    /**
     * 为各站点创建Marker
     */
    private void initMarkers(List<Station> stationListBean) {
        // Both collections are rebuilt on each call, so the map and list describe only the latest
        // response.
        stations = new ArrayList<Station>();
        stationMap = new ArrayMap<String, Station>();
        stations.addAll(stationListBean);
        for (int i = 0; i < stations.size(); i++) {
            LatLng position = new LatLng(Double.valueOf(stations.get(i).latitude), Double.valueOf(stations.get(i).longitude));
            // When two stations share an id, the later one replaces the earlier in stationMap, so
            // both markers resolve to the later station.
            stationMap.put(stations.get(i).stationId, stations.get(i));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, stations.get(i), false);
            // A missing or zero-sized descriptor leaves the marker with the map's default icon.
            if (descriptor != null && descriptor.getHeight() != 0 && descriptor.getWidth() != 0) {
                markerOptions.icon(descriptor);
            }
            markerOptions.title(stations.get(i).stationName);
            // The stationId stored as snippet is the key that onMarkerClick, onClick and
            // resetSelectedMarker all use to find the station.
            markerOptions.snippet(stations.get(i).stationId);
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * Resets the highlighted marker to its normal icon and clears selectedMarker; if its station
     * cannot be found, selectedMarker is left set.
     */
    private void resetSelectedMarker() {

        if (selectedMarker != null) {
            // stationMap is null until a non-empty response arrives, so a map tap before then does
            // nothing here.
            if (stationMap != null) {
                Station station = stationMap.get(selectedMarker.getSnippet());
                if (station != null) {
                    BitmapDescriptor descriptor = CommonUtils.makeDescriptor(mContext, station, false);
                    selectedMarker.setIcon(descriptor);
                    selectedMarker = null;
                }
            }

        }
    }
}
