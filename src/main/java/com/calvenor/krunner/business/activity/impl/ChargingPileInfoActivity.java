/*
 * Shows one charging terminal of a station, built from intent extras, and starts a charge over the
 * web socket inherited from ChargeWebSocketActivity. A tap on the charge button fills a request
 * map. The map is either sent as "requestStart" at once, or the socket is reopened and onOpened
 * sends it. The requestStart callback shows a loading dialog and arms a 30-second timeout. The
 * polling callback cancels the timeout and opens ChargingInfoActivity with the returned charge id.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.ChargeWebSocketActivity;
import com.calvenor.krunner.business.base.WebSocketCallBack;
import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.TerminalBean;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.LoadingDialog;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

public class ChargingPileInfoActivity extends ChargeWebSocketActivity implements WebSocketCallBack{
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.next_view)
    ImageView nextView;
    @Bind(R.id.site_detail_address)
    TextView siteDetailAddress;
    @Bind(R.id.terminal_no)
    TextView terminalNo;
    @Bind(R.id.terminal_type)
    TextView terminalType;
    @Bind(R.id.terminal_name)
    TextView terminalName;
    @Bind(R.id.view1)
    LinearLayout view1;
    @Bind(R.id.terminal_status)
    TextView terminalStatus;
    @Bind(R.id.charging_view)
    TextView chargingView;
    @Bind(R.id.imm_charging)
    TextView immCharging;
    private String carId;
    private String orderId;
    private String scanUlr;
    /**
     * The station and the terminal arrive as Serializable extras. initText dereferences both with
     * no null check, so the launching intent must supply both.
     */
    private TerminalBean.ContentBean.StationBean station;
    private TerminalBean.ContentBean.Terminals ptListBean;
    private Intent intent;
    private LoadingDialog myDialog;
    /**
     * This map is held as a field so that onOpened can resend the same request after a reconnect.
     * Each click overwrites the same six keys.
     */
    private Map<String, String> map = new ArrayMap<>();
    /**
     * Set only when a click had to reopen the socket, and not reset anywhere here. Once it is
     * true, every later onOpened sends the request again.
     */
    private boolean isRestart = false;
    @Bind(R.id.terminal_speed)
    TextView terminalSpeed;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_charging_pile_info);

        // Binding must happen before initTitle and init, because both write to the bound views.
        ButterKnife.bind(this);

        mContext = this;
        AllActivitys.chargeActivityList.add(this);

        initTitle();

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init ( ) {

        // This activity registers itself for socket callbacks before any message can be sent.
        setCallback(this);
        intent = getIntent();
        carId = intent.getStringExtra("carId");
        orderId = intent.getStringExtra("orderId");
        scanUlr = intent.getStringExtra("scanUlr");
        station = (TerminalBean.ContentBean.StationBean) intent.getSerializableExtra("station");
        ptListBean = (TerminalBean.ContentBean.Terminals) intent.getSerializableExtra("terminal");
        initText();
        nextView.setVisibility(View.GONE);
    }

    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.electricize);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargingPileInfoActivity.this.finish();
            }
        });
    }

    private void initText(){
        chargingView.setVisibility(View.GONE);
        siteName.setText(station.getStationName());
        siteDetailAddress.setText(station.getAddress());
        terminalNo.setText(ptListBean.getTerminalNo());
        // equals is called on getDcac() itself, so a null value throws. Only "1" shows "快" (fast),
        // and every other value shows "慢" (slow).
        if (ptListBean.getDcac().equals("1")){
            terminalSpeed.setText("快");
        }else {
            terminalSpeed.setText("慢");
        }
        // For example, 220 volts, 32 amps and 7 power gives "220V | 32A | 7KW".
        terminalType.setText(ptListBean.getVoltageA() + "V | " + ptListBean.getCurrentA() + "A | " + ptListBean.getPower() + "KW") ;
        terminalName.setText(ptListBean.getTerminalName());
        // The status is always shown as "空闲" (idle), whatever the terminal data says.
        terminalStatus.setText("空闲");
    }

    /**
     * Runs after 30 seconds if no polling reply has cancelled it. It closes the dialog and
     * re-enables the button that onClick disabled.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            myDialog.dismiss();
            immCharging.setEnabled(true);
        }
    };
    private Handler handler;
    @OnClick(R.id.imm_charging)
    public void onClick() {
        //这里返回的是车辆与充电桩的状态，true：连接，false：未连接
        if (CommonUtils.checkStrNotNull(scanUlr)) {
            map.put("scanUlr", scanUlr);
            map.put("terminalId", ptListBean.getTerminalId());
            map.put("requestType", "appCharge");
            map.put("carId", carId);
            map.put("orderId", orderId);
            map.put("memberId", (String) SPUtils.get(mContext,"memberid","memberid"));
            // If getChargingStatus() is true, the request goes out now. Otherwise the socket is
            // reopened and isRestart makes onOpened send the request.
            if (getChargingStatus()) {
                sendMessage("requestStart", map);
            }else {
                initWebSocket();
                isRestart = true;
            }
            // The button stays disabled until timeOutRun fires. No other code here enables it
            // again.
            immCharging.setEnabled(false);
        }else {
            T.showShort(mContext, "汽车与充电桩未连接");
        }
    }

    @Override
    public void callBack(String message) {
        T.showShort(mContext, message);
    }

    @Override
    public void login(ChargeBean chargeBean) {

    }

    @Override
    public void requestStartCallBack(ChargeBean chargeBean) {

    }

    @Override
    public void requestStop() {

    }

    @Override
    public void requestStart() {
        T.showShort(mContext, "请求已发送，请稍等");
        // The dialog and the Handler are created on first use and reused after that. The Handler
        // is bound to the thread that calls this method.
        if (myDialog == null){
            myDialog = new LoadingDialog(mContext);
        }
        myDialog.show();
        if (handler == null){
            handler = new Handler();
        }
        handler.postDelayed(timeOutRun, 1000*30);
    }

    @Override
    public void polling(ChargeBean chargeBean) {
        // This relies on requestStart having run first, because myDialog and handler are only
        // created there. Without it, both are null here.
        myDialog.dismiss();
        handler.removeCallbacks(timeOutRun);
        intent = new Intent(mContext, ChargingInfoActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("chargeId", chargeBean.getContent().getCharge().getChargeId());
        startActivity(intent);
        // This screen is finished, so going back from ChargingInfoActivity skips it.
        finish();
    }

    @Override
    public void onOpened () {
        if (isRestart) {
            sendMessage("requestStart", map);
        }
    }
}
