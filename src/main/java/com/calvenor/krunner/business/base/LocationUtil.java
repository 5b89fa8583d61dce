/*
 * Runs a one-shot or repeating AMap location request and saves each successful fix through
 * CustomSPUtil under fixed keys. A lazily built shared instance works with the static client and
 * option; callers chain getInstance, then setChangeEvent and setOnceLocation, then startLocation.
 * The option built in the constructor reaches the client only through setOnceLocation, so that
 * call belongs before startLocation. Each successful fix is written to preferences first and then
 * passed to the optional change listener.
 */
package com.calvenor.krunner.business.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.L;

/**
 * 基于AMapLocationClient的定位工具，定位成功后将位置信息保存到SharedPreferences
 */
public class LocationUtil implements AMapLocationListener{

    private static volatile LocationUtil instance;
    private static LocationChangeEvent locationEvent;
    //实现自定义定位类LocationUtil的单例
    public static LocationUtil getInstance(){
        if(instance ==null)
            synchronized (MapLocation.class){
                if(instance ==null)
                    instance =new LocationUtil();
            }
        // Every getInstance call clears any listener left by an earlier caller, so setChangeEvent
        // has to be called after getInstance, not before.
        locationEvent =null;
        return instance;
    }
    private static AMapLocationClient mLocationClient = null;
    private static AMapLocationClientOption mLocationOption = null;

    /**
     * A new instance replaces the static client and option, so any older instance ends up sharing
     * them; the defaults set here are one-shot, high accuracy and with address.
     */
    public LocationUtil(){
        mLocationClient = new AMapLocationClient(KRunnerApp.getContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
    }

    /**
     * 设置是否为单次定位，返回实例以便链式调用
     * @param isOnce
     */
    public LocationUtil setOnceLocation(Boolean isOnce){
        //设置是否为单次定位监听
        mLocationOption.setOnceLocation(isOnce);
        // The option is handed to the client only here, so the settings from the constructor take
        // effect only once this runs.
        mLocationClient.setLocationOption(mLocationOption);
        // Returns the static instance rather than this; the two match when the object came from
        // getInstance.
        return instance;
    }

    public  LocationUtil setChangeEvent(LocationChangeEvent event){
        locationEvent = event;
        return instance;
    }

    public void startLocation(){
        mLocationClient.startLocation();
    }
    public void stopLocation(){
        mLocationClient.stopLocation();
    }
    /**
     * Nulls the static client without stopping it and drops the singleton, so the next
     * getInstance builds a new one.
     */
    public void onDestroy(){
        mLocationClient = null;
        mLocationOption = null;
        instance = null;
    }


    public interface LocationChangeEvent{
        void locationChange(AMapLocation aMapLocation);
    }

    /**
     * Null fixes and any non-zero error code are ignored. Latitude and longitude are narrowed to
     * float, which keeps about seven significant digits, before being stored; the listener runs
     * only after every key is written.
     */
    @Override

    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {

            if (aMapLocation.getErrorCode() == 0) {

                CustomSPUtil.put(KRunnerApp.getContext(), "UserLatitude", (float) aMapLocation.getLatitude());

                CustomSPUtil.put(KRunnerApp.getContext(), "UserLongitude", (float) aMapLocation.getLongitude());
                CustomSPUtil.put(KRunnerApp.getContext(), "UserProvince", aMapLocation.getProvince());

                CustomSPUtil.put(KRunnerApp.getContext(), "UserCity", aMapLocation.getCity());
                CustomSPUtil.put(KRunnerApp.getContext(), "UserCityCode", aMapLocation.getCityCode());

                CustomSPUtil.put(KRunnerApp.getContext(), "UserDistrict", aMapLocation.getDistrict());
                CustomSPUtil.put(KRunnerApp.getContext(), "UserStreet", aMapLocation.getStreet());
                CustomSPUtil.put(KRunnerApp.getContext(), "LocationDetail", aMapLocation.getLocationDetail());

                if (locationEvent != null) {
                    locationEvent.locationChange(aMapLocation);
                }
                L.i("Calvenor","hasLocation");
            }
        }

    }
}
