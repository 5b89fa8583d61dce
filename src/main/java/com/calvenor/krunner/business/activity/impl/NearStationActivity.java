/*
 * Shows charging stations near the user as markers on a map. onCreate binds the views, starts the
 * map view and builds the title bar, then init posts the serverId from the intent together with
 * the saved user coordinates and a fixed distance. The response is cast to a list of Station, and
 * initMarkers redraws the map with one marker per station. A single progress dialog, built lazily
 * by initDialog, is shown before the request and cancelled after it. The locate button works on
 * aMap, mListener and myLocationType, which this class uses but does not declare.
 */
package com.calvenor.krunner.business.activity.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.MapActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NearStationActivity extends MapActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.location_img)
    ImageView locationImg;
    @Bind(R.id.location_btn)
    RelativeLayout locationBtn;

    private Context mContext;
    private Intent intent;
    private String serverId;

    private List<Station> stationList;
    private Map<String, Station> stationMap;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_map);
        ButterKnife.bind(this);

        AllActivitys.allActivityList.add(this);
        // The map view gets the saved state before initMap receives it, so the map exists before
        // any marker is drawn.
        mapView.onCreate(savedInstanceState);
        mContext = this;
        initMap(this, mapView);
        initTitle();

        init();
    }

    //初始化界面
    private void init() {
        intent = getIntent();
        serverId = intent.getStringExtra("serverId");
        JSONObject params = new JSONObject();
        params.put("serverId", serverId);
        // When no location was ever saved, the float fallback 0 is sent in its string form, and
        // the search is centred on that point.
        params.put("latitude", CustomSPUtil.get(mContext, "UserLatitude", (float) 0).toString());
        params.put("longitude", CustomSPUtil.get(mContext, "UserLongitude", (float) 0).toString());
        params.put("distance", "50000");
        // The entity class tells the helper how to parse the body. onSuccess assumes the parsed
        // payload arrives as a List<Station>, and any other type fails at the cast.
        OkHttpUtils.postJSonParams(this, "pile/station/listNearStationOneCity", params, new OKHttpCallback() {

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                List<Station> stationListBean = (List<Station>) response;
                initMarkers(stationListBean);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                T.showShort(mContext, error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog is built here and not in onCreate, so onAfter can cancel it only
                // because onBefore has already run for this request.
                initDialog();
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.cancel();
            }
        }, AllEntity.StationListEntity.class);
    }

    /**
     * Calling this more than once is harmless: only the first call builds the dialog, and later
     * calls reuse it with its message and spinner style unchanged.
     */
    public void initDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The window feature is requested right after construction, before the dialog is first
            // shown, which is the point at which Android still accepts it.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("请求网络中...");
        }
    }

    //初始化标题栏
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.nearest_site);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.location_btn)
    public void onClick() {
        // A null listener means the my-location layer is not active yet, so the first tap only
        // turns it on.
        if (mListener == null) {
            aMap.setMyLocationEnabled(true);
        } else {
            // Later taps switch the type between 2 and 3. Any other value is left as it is, and
            // the tap does nothing.
            if (myLocationType == 2) {
                myLocationType = 3;
                aMap.setMyLocationType(myLocationType);
            } else if (myLocationType == 3) {
                myLocationType = 2;
                aMap.setMyLocationType(myLocationType);
            }
        }
    }

    //初始化标记点
    private void initMarkers(List<Station> stations) {
        // No markers are drawn while the camera is zoomed out below 8. For example, at zoom 7.5
        // the method returns and the map keeps whatever it already shows.
        if (aMap != null && aMap.getCameraPosition() != null && aMap.getCameraPosition().zoom < 8) {
            return;
        }
        // Clearing first and rebuilding both collections keeps a repeated response from stacking
        // duplicate markers or leaving stale entries.
        aMap.clear();
        this.stationList = new ArrayList<>();
        this.stationMap = new ArrayMap<>();

        stationList.addAll(stations);

        for (int i = 0; i < stationList.size(); i++) {
            LatLng latLng = new LatLng(
                    CommonUtils.stringToDouble(stationList.get(i).latitude),
                    CommonUtils.stringToDouble(stationList.get(i).longitude));
            // Stations are keyed by stationId. A duplicate id keeps only the later station in the
            // map, but each copy still gets its own marker.
            stationMap.put(stationList.get(i).stationId, stationList.get(i));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            BitmapDescriptor pic = CommonUtils.makeDescriptor(mContext, stationList.get(i), false);
            // The custom icon is used only when it exists and has a nonzero size. Otherwise the
            // marker keeps the map's default icon.
            if (pic != null && pic.getHeight() != 0 && pic.getWidth() != 0) {
                markerOptions.icon(pic);
            }
            markerOptions.title(stationList.get(i).stationName);
            // Storing the stationId as the snippet makes each marker's snippet the key into
            // stationMap.
            markerOptions.snippet(stationList.get(i).stationId);
            aMap.addMarker(markerOptions);
        }

    }
}
