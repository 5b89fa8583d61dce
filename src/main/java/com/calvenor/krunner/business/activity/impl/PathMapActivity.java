/*
 * Draws one car's travelled route between two times as a red line on a map. onCreate relies on
 * super.onCreate having bound mapView, and then hands the map view the saved state before initMap
 * takes its AMap. initView builds the title bar and posts the car id and time range; the reply is
 * a list of coordinate pairs that onRoutePathData turns into a polyline. The resume, pause,
 * save-state and destroy overrides forward each lifecycle step to the map view.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class PathMapActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.location_img)
    ImageView locationImg;
    @Bind(R.id.location_btn)
    RelativeLayout locationBtn;

    private AMap aMap;
    private UiSettings uiSettings;
    private Intent intent;
    private String carId;
    private String startTime;
    private String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view receives the saved state before getMap is called in initMap, so the map it
        // returns is already set up.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void initView() {
        initTitle();
        init();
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
        // The map view is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    //初始化地图
    private void initMap() {
        // The map is fetched only once, and later calls reuse it. Zoom buttons are hidden, and the
        // logo is moved to the bottom right.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);//logo位置
    }

    //初始化界面
    private void init() {
        intent = getIntent();
        carId = intent.getStringExtra("carId");
        // The extras "s" and "e" are passed to the server unchanged under the same keys, together
        // with the car id under "id".
        startTime = intent.getStringExtra("s");
        endTime = intent.getStringExtra("e");
        JSONObject map = new JSONObject();
        map.put("id", carId);
        map.put("s", startTime);
        map.put("e", endTime);
        // The locate button is hidden because this screen gives it no click behaviour.
        locationBtn.setVisibility(View.GONE);
        OkHttpUtils.postJSonParams(this, "car/car/queryTraceInfo", map, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The helper parses the body as a PathEntity. This cast assumes the payload is
                // handed over as a list of number pairs.
                List<List<Double>> paths = (List<List<Double>>) response;

                onRoutePathData(paths);
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                com.calvenor.krunner.utils.T.showShort(mContext, errorInfo);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog is shown before the request and cancelled in onAfter, so it stays up
                // for the whole call.
                initDialog();
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.cancel();
            }
        }, AllEntity.PathEntity.class);
    }

    //初始化标题栏
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.mine_route_path);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void onRoutePathData(List<List<Double>> paths) {
        // An empty route shows a toast and closes the screen, since there is no first point to
        // centre on.
        if (paths.size() > 0) {
            List<LatLng> latLngs = new ArrayList<>();
            for (List<Double> d : paths) {
                // Each pair is read as [longitude, latitude]. For example, [116.4, 39.9] becomes
                // LatLng(39.9, 116.4).
                latLngs.add(new LatLng(d.get(1), d.get(0)));
            }
            aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).width(10).color(Color.RED));

            // The camera is first centred on the route's first point and then set to zoom 15, as
            // two separate updates.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngs.get(0)));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        } else {
            com.calvenor.krunner.utils.T.showShort(this, "该订单没有行程轨迹");
            finish();
        }
    }
}
