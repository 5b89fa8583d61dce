/*
 * Shows a live charging session fed by a ChargeWebSocket. onResume relinks the socket for the
 * terminal and gun taken from the intent, and onPause passes the pause on to the socket. Each
 * status message is scaled and written into the text fields and the round progress bar. The stop
 * button sends a stop request over the socket. The session ending, an error, the back button or
 * the back key each finish every activity in chargeActivityList, closing the whole charge flow at
 * once.
 */
package com.calvenor.krunner.business.charge.view;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.charge.ChargeWebSocket;
import com.calvenor.krunner.business.charge.beans.PileChargeStatusMessage;
import com.calvenor.krunner.business.charge.beans.PileChargeUpdateMessage;
import com.calvenor.krunner.business.charge.beans.WSBaseMessage;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.RoundProgressBar;

import java.math.BigDecimal;

public class ChargingInfoActivity extends CustomActivity implements ChargeWebSocket.ChargeCallback {

    @Bind(R.id.qty_count)
    TextView qtyCount;
    @Bind(R.id.voltage)
    TextView voltage;
    @Bind(R.id.current)
    TextView current;
    @Bind(R.id.power)
    TextView power;
    @Bind(R.id.charged_time)
    TextView chargedTime;
    @Bind(R.id.charged_amount)
    TextView chargedAmount;
    @Bind(R.id.stop_charging)
    TextView stopCharging;
    @Bind(R.id.progress_bar)
    RoundProgressBar progressBar;
    @Bind(R.id.back)
    ImageView back;

    private Intent intent;
    //充电桩id
    private int terminalId;
    //充电枪id
    private int chargeId;
    //订单id
    private int orderId;
    //充电订单服务
    private ChargeWebSocket webSocket;


    /**
     * Raw values are divided by 100, and power by 10000, before display: electricity 1234 shows as
     * 12.34KW/h and power 70000 as 7KW. Dividing by a power of ten always gives an exact decimal,
     * so BigDecimal.divide without a scale does not throw here.
     */
    private void updateText(PileChargeStatusMessage info) {
        if(null != info.minutes.toString()){
            chargedTime.setText(CommonUtils.formatMinute(info.minutes.toString()));
        }
        chargedAmount.setText(info.electricity.divide(new BigDecimal("100")) + "KW/h");
        voltage.setText(info.voltage.divide(new BigDecimal("100")) + "V");
        current.setText(info.current.divide(new BigDecimal("100")) + "A");
        power.setText(info.power.divide(new BigDecimal("10000")) + "KW");
        // percent is used unscaled for both the progress bar and the label.
        progressBar.setValue(info.percent.floatValue());
        qtyCount.setText(info.percent.toString());
    }

    /**
     * Finishes every activity registered in the list, this one included, so the user leaves the
     * whole charge flow rather than only this screen.
     */
    private void returnToStroke() {
        for (Activity activity : AllActivitys.chargeActivityList) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_charging_info;
    }

    @Override
    public void initView() {
        AllActivitys.chargeActivityList.add(ChargingInfoActivity.this);
        intent = getIntent();
        chargeId = intent.getIntExtra("chargeId", 0);
        terminalId = intent.getIntExtra("terminalId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        // The socket is created once per activity and tagged with this class's simple name; it is
        // linked only later, in onResume.
        webSocket = new ChargeWebSocket(mContext, this, ChargingInfoActivity.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relinking on every resume restarts live updates for the same terminal and gun when the
        // user returns to the screen.
        webSocket.reLink(terminalId, chargeId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webSocket.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.stop_charging, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            //充电界面返回
            case R.id.back:
                returnToStroke();
                break;
            case R.id.stop_charging:
                // A stop needs the terminal, order and gun ids; the screen stays open until
                // chargeEnded or onError closes the flow.
                webSocket.stopCharge(terminalId, orderId, chargeId);
                break;
        }
    }

    @Override
    public void chargeStarted(PileChargeUpdateMessage message) {
    }

    @Override
    public void updateChargeInfo(PileChargeStatusMessage message) {
        updateText(message);
    }

    @Override
    public void chargeEnded(WSBaseMessage message) {
        returnToStroke();
    }

    @Override
    public void onError(String msg) {
        // An empty message skips the toast, but the flow is closed either way.
        if (!CommonUtils.isEmpty(msg)) {
            T.showShort(mContext, msg);
        }
        returnToStroke();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled =false;
        // The first back key press closes the whole flow instead of only this screen; repeats from
        // a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            returnToStroke();
            handled = true;
        }else{
            handled =super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
