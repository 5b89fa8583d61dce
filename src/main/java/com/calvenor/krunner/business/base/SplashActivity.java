/*
 * Runs the launch screen. On the first run it shows a three-page welcome pager. On later runs it
 * shows an advertisement with a three-second countdown. Either path ends in goToHome, or in the ad
 * detail screen, and the activity then finishes. While the screen is up, init starts background
 * requests that refresh the stored server list, the default settings and the car types. It also
 * optionally renews the login session, requests permissions and starts location tracking.
 * onLocationChanged saves the resulting coordinates to preferences. The persisted "first" flag
 * picks the path, and only the last welcome page clears it.
 */
package com.calvenor.krunner.business.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.AdDetailActivity;
import com.calvenor.krunner.business.adapter.ViewPagerAdapter;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.SilentLogin;
import com.calvenor.krunner.common.SilentLoginInterface;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 第一次进入 显示引导页。
 * 之后进入 显示启动页
 */
public class SplashActivity extends Activity implements AMapLocationListener{

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.main_view)
    RelativeLayout mainView;
    @Bind(R.id.advertising)
    ImageView advertising;
    @Bind(R.id.second)
    TextView second;
    @Bind(R.id.countdown_view)
    LinearLayout countdownView;
    @Bind(R.id.splash_bg)
    ImageView splashBg;
    private Context mContext;
    // 广告倒计时秒数
    private final int count = 3;
    /**
     * Holds the countdown subscription so that a click can cancel it before the screen leaves.
     */
    private Disposable mDisposable;
    private ViewPagerAdapter adapter;
    private ArrayList<View> views;
    /**
     * Image resources for the welcome pages, one page per entry.
     */
    private static final int[] pics = {R.mipmap.welcome_1,
            R.mipmap.welcome_2, R.mipmap.welcome_3};
    private Intent intent;
    /**
     * Assigned in init, which onCreate always calls, so onPause can use it without a null check.
     */
    private MapLocation mapLocation;
    /**
     * Filled by the ad response. The advertising click needs it for the detail screen's name and
     * id.
     */
    private ActivityBean activityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_splash);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates whenever the screen is paused, not only when it is destroyed.
        mapLocation.stopLocation();
        mapLocation.clean();
    }

    private void init() {
        //加载首页广告
        loadAdvertising();
        //获取服务器地址
        loadServers();
        //加载并保存默认服务器对应的设置
        loadDefaultSetting();
        //加载车型数据
        loadCarTypes();
        // This flag comes from SPUtils, while the first-run flag comes from CustomSPUtil. The two
        // are separate preference helpers.
        boolean loginflag = (boolean) SPUtils.get(mContext,"loginflag",false);
        if (loginflag){
            // The session renewal runs in the background, and both callbacks are empty, so its
            // outcome never changes what this screen shows.
            SilentLogin.getInstance().getNewSession(new SilentLoginInterface() {
                @Override
                public void silentLoginSuccess() {
                }

                @Override
                public void silentLoginError(String err) {
                }
            });
        }
        mapLocation = MapLocation.getInstance(this, this);
        boolean isFirst = (boolean) CustomSPUtil.get(mContext, "first", true);
        // On the first run the ad request has already returned early. Only the welcome pages
        // appear, and leaving them depends on a tap on the last page.
        if (isFirst) {
            viewPager.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.GONE);
            views = new ArrayList<View>();
            adapter = new ViewPagerAdapter(views);
            initData();
            // Location starts inside the permission callback, so it waits for the user's answer.
            // It starts whatever that answer is, because the boolean is not checked.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    mapLocation.startLocation();
                }
            });
        } else {
            viewPager.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    mapLocation.startLocation();
                }
            });
        }
    }

    private void initView() {
        countdownView.setVisibility(View.VISIBLE);
        // interval emits 0, 1, 2, 3, one per second starting at once, and take(count + 1) stops
        // after four values. The map turns them into 3, 2, 1, 0.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(count + 1).map(new io.reactivex.functions.Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // The label shows 3, 2, 1, and the value 0 sends the user to the home screen after
                // about three seconds.
                if (aLong == 0) {
                    goToHome();
                } else {
                    second.setText(aLong.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick({R.id.advertising, R.id.countdown_view})
    public void onViewClicked(View view) {
        // The countdown is cancelled first, so it cannot also call goToHome after a click has
        // already navigated away.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        switch (view.getId()) {
            case R.id.advertising:
                // The detail screen opens only once the ad response has stored a bean. Before
                // that, tapping the image does nothing.
                if (activityBean != null) {
                    intent = new Intent(mContext, AdDetailActivity.class);
                    intent.putExtra("activityName", activityBean.activityName);
                    intent.putExtra("activityId", activityBean.activityId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.countdown_view:
                goToHome();
                break;
        }
    }

    private void initData() {
        LinearLayout.LayoutParams mParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            // Only the last page gets a listener. Tapping it clears the first-run flag, so later
            // launches take the advertisement path.
            if (i == pics.length - 1) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomSPUtil.put(mContext, "first", false);
                        goToHome();
                    }
                });
            }
            views.add(iv);
        }
        // The views are added after the adapter was built with the same list, and the adapter is
        // attached only once all pages exist.
        viewPager.setAdapter(adapter);
    }

    private void goToHome() {
        intent = new Intent(mContext, MainActivity.class);
        // A "launchBundle" extra passed to this screen is forwarded unchanged to the main
        // activity.
        if (getIntent().getBundleExtra("launchBundle") != null) {
            intent.putExtra("launchBundle", getIntent().getBundleExtra("launchBundle"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix counts only when it is non-null with error code 0. The coordinates are narrowed to
        // floats before they are stored.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            CustomSPUtil.put(mContext, "UserLatitude", (float) aMapLocation.getLatitude());
            CustomSPUtil.put(mContext, "UserLongitude", (float) aMapLocation.getLongitude());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press is consumed, so back cannot leave the splash screen. Held-key
            // repeats fall through to the default handling.
            if (event.getRepeatCount() == 0) {
               return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void loadAdvertising() {
        boolean isFirst = (boolean) CustomSPUtil.get(mContext, "first", true);
        // Returns at once on the first run, so no ad is requested while the welcome pages are
        // shown.
        if (isFirst){return;}
        OkHttpUtils.postJSonParams(SplashActivity.this, "mkt/activity/queryLoadingAd", new JSONObject(), new OKHttpCallback() {
            @Override
            public void onSuccess() {
                // The no-argument success callback goes straight to the home screen without
                // showing an ad or the countdown.
                super.onSuccess();
                goToHome();
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                ActivityBean bean = (ActivityBean) response;
                activityBean = bean;
                // The image URL is API.IMAGE_URL followed by the ad's homePhoto path. The
                // countdown starts as soon as the load is requested, not when the image appears.
                Glide.with(mContext).load(API.IMAGE_URL + bean.homePhoto).into(advertising);
                initView();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a failed request the calling thread pauses for two seconds before going home.
                SystemClock.sleep(2000);
                goToHome();
            }

        }, AllEntity.AdEntity.class);
    }


    private void loadServers() {
        // Stored servers are replaced only when the new list arrives, so a failed request keeps
        // them.
        OkHttpUtils.postJSonParams(SplashActivity.this, "sys/sysServer/queryServerlist", new JSONObject(), new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The response is cast to the type requested by the ServerEntity class given as
                // the last argument.
                List<ServerDb> serverDbList = (List<ServerDb>) response;
                ServerDbUtil.deleteAll();
                ServerDbUtil.insertAll(serverDbList);
            }
        }, AllEntity.ServerEntity.class);
    }


    private void loadCarTypes() {
        OkHttpUtils.postJSonParams(SplashActivity.this, "base/carType/queryCarTypeList", new JSONObject(), new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                List<CarTypeDb> carTypes = (List<CarTypeDb>) response;
                // New car types are inserted without clearing the stored ones first, unlike the
                // server list.
                CarTypeDbUtil.insertAll(carTypes);
            }

        }, AllEntity.CarTypeEntity.class);
    }

    private void loadDefaultSetting() {
        JSONObject object = new JSONObject();
        // The server id is sent as the string "871". The same value is then written as a number
        // onto the stored settings.
        object.put("serverId", "871");
        OkHttpUtils.postJSonParams(SplashActivity.this, "sys/option/queryOptionValues", object, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                SettingDb settingDb = (SettingDb) response;
                // The id is set on the response before it is saved, so the stored settings record
                // carries 871 whether or not the response included a server id.
                settingDb.serverId = 871;
                SettingDbUtil.insert(settingDb);
            }
        }, AllEntity.SettingEntity.class);
    }
}
