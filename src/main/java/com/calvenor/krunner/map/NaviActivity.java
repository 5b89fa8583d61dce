/*
 * initView reads the mode and destination from the intent, registers for navigation callbacks, and
 * the lifecycle methods are forwarded to the map's navigation view. AMapNavi then drives the flow:
 * onInitNaviSuccess asks for a walking or driving route, onCalculateRouteSuccess starts GPS
 * navigation, and onGetNavigationText feeds the speech controller. A failed initialisation, a
 * missing destination or a cancelled navigation closes the screen.
 */
package com.calvenor.krunner.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.map.util.AmapTTSController;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Collections;

/**
 * Turn-by-turn navigation from the current position to "end" (NaviLatLng), by car when "isDrive"
 * is true, else on foot. The route is asked for once navigation is ready and navigation starts
 * as soon as the route is found; the instructions are spoken.
 */
public class NaviActivity extends CustomActivity implements AMapNaviListener, AMapNaviViewListener {
    private static final int DRIVING_DEFAULT = 0;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.amap_navi_view)
    AMapNaviView naviView;
    private AMapNavi aMapNavi;
    private AmapTTSController ttsController;
    private boolean isDrive;
    private NaviLatLng end;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_navi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation view needs each lifecycle callback forwarded to it, starting here.
        naviView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without the extra, walking is assumed.
        isDrive = intent.getBooleanExtra("isDrive", false);
        end = intent.getParcelableExtra("end");
        initTitle();
        naviView.setAMapNaviViewListener(this);
        ttsController = AmapTTSController.getInstance(getApplicationContext());
        ttsController.init();
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Route and navigation results reach this screen through the listener added here.
        aMapNavi.addAMapNaviListener(this);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(isDrive ? "驾车导航" : "步行导航");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, navigation is stopped, this listener is removed and the shared
        // instance is destroyed; speech is stopped as well.
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNavi.destroy();
        ttsController.stopSpeaking();
        super.onDestroy();
    }

    @Override
    public void onInitNaviFailure() {
        T.showShort(mContext, "导航初始化失败");
        finish();
    }

    @Override
    public void onInitNaviSuccess() {
        // Without the "end" extra there is nothing to route to, so the screen closes.
        if (end == null) {
            T.showShort(mContext, "未获取到终点");
            finish();
            return;
        }
        if (isDrive) {
            // The destination is passed as a one-element list with no waypoints, and
            // DRIVING_DEFAULT as the strategy.
            aMapNavi.calculateDriveRoute(Collections.singletonList(end), null, DRIVING_DEFAULT);
        } else {
            aMapNavi.calculateWalkRoute(end);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Starts real GPS navigation as soon as the first route is found; routeIds is not used.
        aMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // After a failed route the screen stays open, with no retry.
        T.showShort(mContext, "路线规划失败");
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        ttsController.onGetNavigationText(text);
    }

    @Override
    public void onArriveDestination() {
        T.showShort(mContext, "已到达目的地");
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
