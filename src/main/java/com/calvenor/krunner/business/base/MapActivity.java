/*
 * Abstract base activity that hosts an AMap MapView, shows the user's position on it and saves
 * each successful fix under LocationUtil's keys plus street number and area code. A subclass calls
 * initMap, which binds the map and registers this activity as location source, load listener and
 * touch listener. Lifecycle hooks forward to the MapView and start, stop and clean a MapLocation
 * while locationEnabled is true.
 */
package com.calvenor.krunner.business.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;

public abstract class MapActivity extends Activity implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource,
        AMap.OnMapTouchListener{

    private MapView mapView;

    public AMap aMap;

    private UiSettings uiSettings;

    private MapLocation mapLocation;

    /**
     * Passed to setMyLocationType in initMap, so change it before that call.
     */
    public int myLocationType = 2;

    public LatLng userPoint;

    /**
     * Set this before initMap, because initMap and each lifecycle hook read it to decide whether
     * to enable the location layer and drive MapLocation.
     */
    private  boolean locationEnabled = true;

    private Context mContext;

    public void setLocationEnabled(boolean enabled){
        locationEnabled = enabled;
    }



    /**
     * initMap must already have run, since mapView is used here without a check; initMap also sets
     * mapLocation, so the null check only covers the case where it did not.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        if (locationEnabled) {

            if (mapLocation == null) {
                mapLocation = MapLocation.getInstance(this, this);
            }
            mapLocation.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

        if (locationEnabled) {
            mapLocation.stopLocation();
        }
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
        AllActivitys.allActivityList.remove(this);

        if (locationEnabled) {
            mapLocation.clean();
        }
    }

    public void initMap(Context context, MapView map) {
        mContext = context;
        // Only the first call binds a MapView; later calls keep the existing map and ignore the
        // new view argument, but still re-register the listeners and UI settings.
        if (aMap == null) {
            mapView = map;
            aMap = mapView.getMap();
        }

        aMap.setOnMapLoadedListener(this);
        aMap.setLocationSource(this);
        aMap.setOnMapTouchListener(this);

        if (locationEnabled) {
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(myLocationType);
        }

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        mapLocation = MapLocation.getInstance(this, this);
    }


    public OnLocationChangedListener mListener;

    /**
     * A fix is forwarded and saved only when it has no error, location is enabled and the map has
     * supplied a listener; after a touch, nothing is saved until activate runs again.
     */
    @Override

    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {

            if (aMapLocation.getErrorCode() == 0) {

                if (locationEnabled && mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                    CustomSPUtil.put(mContext, "UserLatitude", (float) aMapLocation.getLatitude());
                    CustomSPUtil.put(mContext, "UserLongitude", (float) aMapLocation.getLongitude());
                    CustomSPUtil.put(mContext, "UserProvince", aMapLocation.getProvince());
                    CustomSPUtil.put(mContext, "UserCity", aMapLocation.getCity());
                    CustomSPUtil.put(mContext, "UserDistrict", aMapLocation.getDistrict());
                    CustomSPUtil.put(mContext, "UserStreet", aMapLocation.getStreet());
                    CustomSPUtil.put(mContext, "UserStreetNum", aMapLocation.getStreetNum());
                    CustomSPUtil.put(mContext, "UserCityCode", aMapLocation.getCityCode());
                    CustomSPUtil.put(mContext, "UserAdCode", aMapLocation.getAdCode());
                    CustomSPUtil.put(mContext, "LocationDetail", aMapLocation.getLocationDetail());
                }

            }

        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onMapLoaded() {

        // A stored latitude of 0 counts as no saved position, so a fix exactly on the equator
        // would not move the camera.
        if (((float) CustomSPUtil.get(mContext, "UserLatitude", (float) 0) != 0)) {
            float Lat = (float) CustomSPUtil.get(mContext, "UserLatitude", (float) 0);
            float Lon = (float) CustomSPUtil.get(mContext, "UserLongitude", (float) 0);

            // The floats are widened to double, so a saved 31.23f becomes a double very close to,
            // but not exactly, 31.23.
            userPoint = new LatLng(Double.valueOf(Lat), Double.valueOf(Lon));

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(userPoint));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map drops the location listener, so the position stops following new
        // fixes once the user interacts.
        mListener = null;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

}
