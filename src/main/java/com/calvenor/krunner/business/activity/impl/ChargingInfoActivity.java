/*
 * Shows live charging figures for one session and lets the user stop charging or leave the
 * charging flow. On create it registers in AllActivitys.chargeActivityList and reads the chargeId
 * and carId extras. onOpened sends a login message with both ids. Login and polling replies
 * refresh the views through updateText. The stop button sends requestStop, and the requestStop
 * callback finishes every registered charging screen.
 */
package com.calvenor.krunner.business.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.ChargeWebSocketActivity;
import com.calvenor.krunner.business.base.WebSocketCallBack;
import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;

import java.util.Map;

/**
 * 类描述：充电信息展示界面
 */
public class ChargingInfoActivity extends ChargeWebSocketActivity implements WebSocketCallBack{


    private Context mContext;

    @Bind(R.id.charged_time)
    TextView chargedTime;
    @Bind(R.id.charged_amount)
    TextView chargedAmount;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.progress_rate)
    TextView progressRate;
    @Bind(R.id.voltage)
    TextView voltage;
    @Bind(R.id.current)
    TextView current;
    @Bind(R.id.power)
    TextView power;
    @Bind(R.id.return_stoke)
    LinearLayout returnStoke;
    @Bind(R.id.stop_charging)
    LinearLayout stopCharging;
    private Intent intent;
    /**
     * Null if the launching intent lacks the extra; both ids go into outgoing messages.
     */
    private String chargeId;
    private String carId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_charging_info);
        ButterKnife.bind(this);
        mContext = this;
        // Registering here lets returnToStroke finish this screen along with the other charging
        // screens.
        AllActivitys.chargeActivityList.add(this);
        init();
    }

    private void init() {
        // Hands this activity to the base class as the WebSocketCallBack whose methods below
        // receive the events.
        setCallback(this);
        intent = getIntent();
        chargeId = intent.getStringExtra("chargeId");
        carId = intent.getStringExtra("carId");
    }

    private void updateText(ChargeBean.Content.Charge bean) {
        chargedTime.setText(CommonUtils.formatHours(bean.getMinutes()));
        chargedAmount.setText(bean.getElectricity()+"KW/h");
        voltage.setText(bean.getVoltage()+"V");
        current.setText(bean.getCurrent()+"A");
        power.setText(bean.getPower()+"KW");

        progressRate.setText(bean.getElectricityPercentage()+"%");
        // intValue drops the fraction: a percentage of 57.8 shows as 57.8% in the label but sets
        // the bar to 57.
        progressBar.setProgress(Double.valueOf(bean.getElectricityPercentage()).intValue());
    }

    // 关闭充电流程中打开的所有界面
    private void returnToStroke() {
        // Finishes every registered screen, this one included, since onCreate added it.
        for (Activity activity:AllActivitys.chargeActivityList) {
            activity.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.return_stoke, R.id.stop_charging})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_stoke:
                returnToStroke();
                break;
            case R.id.stop_charging:
                Map<String,String> map = new ArrayMap<>();
                map.put("chargeId",chargeId);
                // Only sends the request; the screens close later, when the requestStop callback
                // runs.
                sendMessage("requestStop",map);
                T.showShort(mContext,"请求已发送");
                break;
        }
    }

    @Override
    public void callBack(String message) {
        T.showShort(mContext,message);
    }

    /**
     * Start events are not used on this screen.
     */
    @Override
    public void requestStart() {

    }

    @Override
    public void requestStartCallBack(ChargeBean bean) {

    }

    @Override
    public void polling(ChargeBean bean) {
        // Login and polling replies both refresh the display from the same charge content.
        updateText(bean.getContent().getCharge());
    }

    @Override
    public void login(ChargeBean bean) {
        updateText(bean.getContent().getCharge());
    }

    @Override
    public void requestStop() {
        T.showShort(mContext,"已停止充电");
        returnToStroke();
    }

    @Override
    public void onOpened() {
        // Uses the ids read in init to log this screen into the charging session.
        Map<String,String> map = new ArrayMap<>();
        map.put("chargeId",chargeId);
        map.put("carId",carId);
        sendMessage("login",map);
    }
}
