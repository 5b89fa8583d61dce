/*
 * Shows one charging terminal of a station, built from intent extras, and starts a charge over
 * ChargeWebSocket when the button is tapped. It then waits up to 30000 ms, guarded by
 * waitingStart, a Handler and timeOutRun. Those three are shared with onPause, onResume and
 * onDestroy, so a pending timeout never fires while the screen is paused. Once the charge starts,
 * the screen either opens ChargingInfoActivity or, when isReturn is set, returns the car. The
 * return path runs as a chain: loadOrderInfo, then initOrderInfo, then checkOfficialAndReturn,
 * then returnCar sends stopRent over CarControlWS. From there onStopRentSuccess or onOrderFailed
 * calls updateOrder, which reports the return as successful.
 */
package com.calvenor.krunner.business.charge.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.charge.ChargeWebSocket;
import com.calvenor.krunner.business.charge.beans.PileChargeStatusMessage;
import com.calvenor.krunner.business.charge.beans.PileChargeUpdateMessage;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.charge.beans.WSBaseMessage;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.rent.contracts.SimpleOrderContracts;
import com.calvenor.krunner.business.rent.model.SimpleOrderModel;
import com.calvenor.krunner.business.rent.presenter.SimpleOrderPresenter;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.command.CarControlWSResult;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.LoadingDialog;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 充电桩 终端信息
 **/
public class ChargingPileInfoActivity extends CustomActivity<SimpleOrderPresenter, SimpleOrderModel>
        implements CarControlWSResult, SimpleOrderContracts.View, ChargeWebSocket.ChargeCallback {

    /**
     * Filled in by the view binder and set back to null when it unbinds.
     */
    @Bind(R.id.title_bar) TitleBarView titleBar;
    @Bind(R.id.pile_type) ImageView pileType;

    @Bind(R.id.site_name) TextView siteName;

    @Bind(R.id.site_address) TextView siteAddress;

    @Bind(R.id.terminal_no) TextView terminalNo;

    @Bind(R.id.terminal_type) TextView terminalType;

    @Bind(R.id.terminal_name) TextView terminalName;

    @Bind(R.id.terminal_status) TextView terminalStatus;

    @Bind(R.id.charging) TextView charging;

    /**
     * Also passed to ChargeWebSocket as the screen's identifier.
     */
    private final String TAG = ChargingPileInfoActivity.class.getSimpleName();

    /**
     * Created in init; the lifecycle methods decide when onPause is called on it.
     */
    private ChargeWebSocket webSocket;

    private StationBean.Station station;

    private TerminalBean terminal;

    /**
     * Decides what chargeStarted does: false opens the charging info screen, and true keeps this
     * screen open to return the car.
     */
    private boolean isReturn;

    private LoadingDialog myDialog;

    private Intent intent;

    /**
     * Both fall back to 0 when the intent lacks the extra.
     */
    private int carId, orderId;

    private Handler handler;

    /**
     * Holds orderId as a string and is shared by loadOrderInfo and the later updateOrder calls.
     */
    private JSONObject orderParams = new JSONObject();

    // True from a charge tap until the start arrives, an error comes in or the wait times out
    private boolean waitingStart;

    // Gives up waiting for the charge to start and closes the screen
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            // myDialog is never null here, because this runnable is only posted after onClick has
            // created the dialog.
            waitingStart = false;
            myDialog.dismiss();
            charging.setEnabled(true);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_charging_pile_info;
    }

    @Override
    public void initView() {
        // initTitle and init both run here; init reads the extras that initText then displays.
        initTitle();
        init();
    }

    /**
     * The pending timeout is removed here, so leaving the screen while waiting never runs
     * timeOutRun against a paused activity; onResume posts it again. While a start is awaited the
     * socket is kept open so the start message is still received.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!waitingStart) webSocket.onPause();
        if (handler != null) {
            handler.removeCallbacks(timeOutRun);
        }
    }

    @Override
    protected void onStop() {
        // The control socket is torn down and set to null, so the next returnCar builds a new one.
        super.onStop();
        if (controlWS != null) {
            controlWS.onDestroy();
            controlWS = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While a start is awaited, onPause leaves the socket open, so it is paused here instead;
        // otherwise onPause has already done this.
        if (waitingStart) webSocket.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wait restarts from a full 30000 ms after each resume, and removing the callback
        // first stops a second copy from being queued.
        if (waitingStart && handler != null) {
            handler.removeCallbacks(timeOutRun);
            handler.postDelayed(timeOutRun, 30000);
        }
    }

    /**
     * station and terminal must both be present, because initText dereferences them right away.
     */
    private void init() {
        intent = getIntent();
        carId = intent.getIntExtra("carId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        station = (StationBean.Station) intent.getSerializableExtra("station");
        terminal = (TerminalBean) intent.getSerializableExtra("terminal");
        isReturn = intent.getBooleanExtra("isReturn", false);
        initText();
        webSocket = new ChargeWebSocket(mContext, this, TAG);
        // The list lets the cancel button of the return-failure dialog finish every charging
        // screen at once.
        AllActivitys.chargeActivityList.add(this);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.electricize);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initText() {
        siteName.setText(station.getStationName());
        siteAddress.setText(station.getAddress());
        terminalNo.setText(terminal.terminalNo);
        // "1" selects the fast icon, and any other value selects the slow one.
        if (terminal.dcac.equals("1")) pileType.setImageResource(R.mipmap.ic_fast);
        else pileType.setImageResource(R.mipmap.ic_slow);
        // For example, voltageA 220, currentA 32 and power 7 show "220V 32A7KW", with no space
        // before the power.
        terminalType.setText(terminal.voltageA + "V " + terminal.currentA + "A" + terminal.power + "KW");
        terminalName.setText(terminal.terminalName);
        // Always shows the fixed idle label, whatever the terminal's real state is.
        terminalStatus.setText("空闲");
    }

    /**
     * 点击充电
     **/
    @OnClick(R.id.charging) public void onClick() {
        // The dialog is created once and reused on later taps.
        if (myDialog == null) myDialog = new LoadingDialog(mContext);
        myDialog.show();
        if (handler == null) handler = new Handler();
        // The timeout is queued before the request is sent, so a reply that never comes still ends
        // the wait.
        handler.postDelayed(timeOutRun, 30000);
        // Disabling the button prevents a second start request while the first is pending.
        charging.setEnabled(false);
        waitingStart = true;
        webSocket.startCharge(terminal.terminalId, carId, orderId, terminal.uin);
    }

    @Override
    public void onError(String msg) {
        // An empty message shows no toast, and the null check covers an error that arrives before
        // any tap.
        waitingStart = false;
        if (!CommonUtils.isEmpty(msg)) T.showShort(mContext, msg);
        if (myDialog != null) myDialog.cancel();
        charging.setEnabled(true);
        if (handler != null) handler.removeCallbacks(timeOutRun);
    }

    @Override
    public void chargeStarted(PileChargeUpdateMessage message) {
        waitingStart = false;
        // Reached only after onClick, so myDialog and handler already exist.
        myDialog.dismiss();
        handler.removeCallbacks(timeOutRun);
        if (!isReturn) {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            // The server's operateId is forwarded under the name chargeId.
            intent.putExtra("terminalId", message.terminalId);
            intent.putExtra("chargeId", message.operateId);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        } else {
            // This screen stays open for the return, so the socket is paused here rather than by
            // finish.
            webSocket.onPause();
            // orderId is sent as a string, and the same orderParams object is reused later for
            // updateOrder.
            orderParams.put("orderId", "" + orderId);
            mPresenter.loadOrderInfo(orderParams);
        }
    }

    @Override
    public void updateChargeInfo(PileChargeStatusMessage message) {

    }

    @Override
    public void chargeEnded(WSBaseMessage message) {

    }

    /**
     * Set by initOrderInfo; returnCar sends it to stopRent, and its orderType picks the update
     * endpoint.
     */
    private OrderDb order;

    private CarControlWS controlWS;

    /**
     * Shows the base class's progress dialog and disables the button for the whole stop-rent
     * request.
     */
    private void returnCar() {
        if (progressDialog == null) initDialog();
        if (progressDialog != null) {
            progressDialog.setMessage("正在还车");
            progressDialog.show();
        }
        charging.setEnabled(false);
        if (controlWS == null) controlWS = new CarControlWS(this);
        controlWS.stopRent(order);
    }

    @Override
    public void onOpenSuccess() {

    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onHonkSuccess() {

    }

    @Override
    public void onStopRentSuccess() {
        controlWS.onDestroy();
        if (progressDialog != null) progressDialog.cancel();
        // Hourly orders are updated through the hourly query path, and every other type uses the
        // daily path.
        if (order.orderType == OrderTypeEnums.HOURLY.getValue()) mPresenter.updateOrder(orderParams, "rent/order/queryHourlyOrder"); //小时单
        else mPresenter.updateOrder(orderParams, "rent/order/queryDailyOrder");
    }

    @Override
    public void onOrderFailed() {
        // Unlike the success path, the progress dialog is not cancelled here before the update.
        controlWS.onDestroy();
        if (order.orderType == OrderTypeEnums.HOURLY.getValue()) mPresenter.updateOrder(orderParams, "rent/order/queryHourlyOrder"); //小时单
        else mPresenter.updateOrder(orderParams, "rent/order/queryDailyOrder");
    }

    @Override
    public void onCarIsLineDown() {
        // Only hides the progress; the charge button stays disabled.
        if (progressDialog != null) progressDialog.cancel();
    }

    @Override
    public void onControlError() {
        // "继续" retries returnCar. "取消" opens ReturnAndChargeActivity with orderId and carId, then
        // finishes every registered charging screen, this one included.
        getPromptDialog();
        if (progressDialog != null) progressDialog.cancel();
        dialog.setCancelable(false);
        dialog.setTitleText(R.string.return_prompt);
        dialog.setMessageText("还车失败");
        dialog.setCancelText("取消");
        dialog.setSureText("继续");
        dialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                returnCar();
            }
        });
        dialog.cancelSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                controlWS.onDestroy();
                intent = new Intent(mContext, ReturnAndChargeActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("carId", carId);
                startActivity(intent);
                for (Activity activity : AllActivitys.chargeActivityList) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onShowMsg(String msg) {
        T.showLong(mContext, msg);
    }

    @Override
    public void initOrderInfo(OrderDb order) {
        this.order = order;
        checkOfficialAndReturn();
    }

    @Override
    public void updateOrder(OrderDb order) {
        // The locally stored order is deleted, and this screen's orderId is written into the
        // result before the success screen opens.
        OrderDbUtil.delete();
        order.orderId = orderId;
        ActivityUtils.returnCarSuccess(this, order);
    }

    @Override
    public void initAddFeedbackResult() {

    }


    private void checkOfficialAndReturn() {
        // A non-empty requestType marks an official trip, which waits for the confirm button
        // before returning the car; any other order returns at once.
        if (!CommonUtils.isEmpty(order.requestType)) { //公务单
            getPromptDialog();
            dialog.setTitleText(R.string.confirm_return_car);
            dialog.setMessageText("结束本次公务出行，车辆断电将不能对车辆进行任何操作,系统会与您所在单位/公司进行费用结算。");
            dialog.sureSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    returnCar();
                }
            });
        } else {
            returnCar();
        }
    }
}
