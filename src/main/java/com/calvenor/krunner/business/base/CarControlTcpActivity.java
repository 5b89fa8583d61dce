/*
 * Sends car-control commands (honk, open door, close door, stop rent) to a separately started TCP
 * service by broadcast, and turns the service's reply broadcasts into calls on a CarControlResult.
 * Callers set the order and the result first, then call startService, which launches the service
 * and registers the receiver, and only then issue commands. Each command clears the id table,
 * broadcasts its message and arms a 15-second timeout. Replies come on two actions: a request
 * acknowledgement, and the final control result, which is matched back to its command through
 * idMap.
 */
package com.calvenor.krunner.business.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.command.CarControlResult;
import com.calvenor.krunner.command.TcpCommand;
import com.calvenor.krunner.tcpbean.ControlBody;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import java.util.Map;

/**
 * 描述：控车基类
 */

public class CarControlTcpActivity extends BaseActivity {

    private OrderBean.Content.Order order;
    private CarControlResult result;
    private Intent intent;
    private Intent serviceIntent;
    public final static String carControl_Action = "com.calvenor.krunner.carcontrol_ACTION";
    public final static String carControlResult_Action = "com.calvenor.krunner.controlresult_ACTION";
    public final static String carControlRequestResult_Action = "com.calvenor.krunner.requestresult_ACTION";
    private Handler handler = new Handler();
    /**
     * Maps a reply's id to the command number taken from the first reply that carried that id; the
     * final result uses it to pick the success or error callback.
     */
    private Map<String, Integer> idMap = new ArrayMap<>();
    /**
     * Set by startService and cleared by stopService; getServiceStatus reports this flag, not
     * whether the service is actually running.
     */
    private boolean serviceIsStart = false;


    /**
     * 描述：实现控制车辆接口
     */
    public void setCarControlResult(CarControlResult result) {
        this.result = result;
    }

    public void setOrder(OrderBean.Content.Order order) {
        this.order = order;
    }

    /**
     * 描述：启动TCP
     */
    public void startService() {
        serviceIsStart = true;
        // An implicit action limited to this app's package by setPackage; the intent is kept in a
        // field so stopService stops the same service.
        serviceIntent = new Intent();
        serviceIntent.setAction("com.calvenor.krunner.service.TcpService");
        serviceIntent.setPackage(mContext.getPackageName());
        mContext.startService(serviceIntent);
        // Registering right after the start means the receiver is listening before any command is
        // broadcast.
        registerReceiver();
    }

    /**
     * 描述：停止TCP
     */
    public void stopService() {
        serviceIsStart = false;
        unregisterReceiver();
        // Clearing result makes any broadcast still in flight return early in onReceive and keeps
        // a pending timeout from reporting.
        result = null;
        boolean isStop = mContext.stopService(serviceIntent);
        L.i("stopService",isStop+"----------------------------");
    }

    /**
     * 描述：TCP开门
     */
    public void openDoor() {
        // Command numbers are 1 honk, 2 open door, 3 close door and 8 stop rent; the id sent is
        // always 0.
        controlCar(2, 0);
    }

    /**
     * 描述：TCP关门
     */
    public void closeDoor() {
        controlCar(3, 0);
    }

    /**
     * 描述：TCP鸣笛
     */
    public void honkingCar() {
        controlCar(1, 0);

    }

    /**
     * 描述：TCP停止租车
     */
    public void stopRent() {
        controlCar(8, 0);
    }

    /**
     * 描述：获取服务开启状态
     */
    public boolean getServiceStatus() {
        return serviceIsStart;
    }


    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(carControlResult_Action);
        intentFilter.addAction(carControlRequestResult_Action);
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    public void unregisterReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // With no result set, either before setCarControlResult or after stopService, every
            // broadcast is dropped.
            if (result == null) {
                return;
            }
            //控制结果
            if (action.equals(carControlResult_Action)) {
                // A final result cancels the pending timeout whether it reports success or
                // failure.
                handler.removeCallbacks(timeOutRun);
                ControlBody body = getControlBody(intent);
                // For a non-zero err the recorded command decides: for command 8, err 1 gives
                // onTcpStopControlError and any other err gives onTcpCloseError; every other
                // command reports onControlError.
                if (body.getErr() != 0) {
                    if (idMap.get(body.getId()) == 8) {
                        if (body.getErr() == 1) {
                            result.onTcpStopControlError();
                        } else {
                            result.onTcpCloseError();
                        }
                    } else {
                        result.onControlError();
                    }
                } else {
                    if (body.getErr() == 0) {
                        if (idMap.get(body.getId()) == 1) {
                            result.onTcpHonkingCarSuccess();
                        } else if (idMap.get(body.getId()) == 2) {
                            result.onTcpOpenDoorSuccess();
                        } else if (idMap.get(body.getId()) == 3) {
                            result.onTcpCloseDoorSuccess();
                        } else if (idMap.get(body.getId()) == 8) {
                            result.onTcpCloseDoorSuccess();
                        }
                        // Only a successful reply removes its id; an error reply leaves the entry
                        // until the next command clears the table.
                        idMap.remove(body.getId());
                    }
                }
                //请求结果
            } else if (action.equals(carControlRequestResult_Action)) {
                // Acknowledgement codes: 0 only shows a toast and leaves the timeout running,
                // because the final result is still due; 404 and 401 report onRequestError and 403
                // reports onNotToTime, each cancelling the timeout. Any other code is ignored, so
                // the timeout still fires.
                ControlBody body = getControlBody(intent);
                if (body.getErr() == 0) {
                    T.showShort(mContext, "请求已发送成功，请稍等");
                } else if (body.getErr() == 404) {
                    result.onRequestError();
                    handler.removeCallbacks(timeOutRun);
                } else if (body.getErr() == 403) {
                    result.onNotToTime();
                    handler.removeCallbacks(timeOutRun);
                } else if (body.getErr() == 401) {
                    T.showShort(mContext, "该行程不存在");
                    result.onRequestError();
                    handler.removeCallbacks(timeOutRun);
                }
            }

        }
    };

    /**
     * 描述：处理控制返回信息
     */
    private ControlBody getControlBody(Intent broadcast) {
        // The reply JSON travels in the "message" extra. The first body seen for an id records its
        // cmd, so an acknowledgement for id "5" with cmd 2 makes a later result for "5" count as
        // open door.
        String body = broadcast.getStringExtra("message");
        ControlBody controlBody = new Gson().fromJson(body, ControlBody.class);
        if (idMap.get(controlBody.getId()) == null) {
            idMap.put(controlBody.getId(), controlBody.getCmd());
        }
        return controlBody;
    }

    private void controlCar(int cmd, int id) {
        // Clearing forgets the ids of earlier commands, so only replies to this command can be
        // matched.
        idMap.clear();
        Map<String, Integer> map = new ArrayMap<>();
        map.put("cmd", cmd);
        map.put("id", id);
        // The order fields are parsed with Integer.valueOf, so setOrder must have been called
        // before any command.
        map.put("uin", Integer.valueOf(order.getCarId()));
        map.put("orderId", Integer.valueOf(order.getOrderId()));
        map.put("orderType", Integer.valueOf(order.getOrderType()));
        map.put("carTypeId", Integer.valueOf(order.getCarTypeId()));
        intent = new Intent();
        intent.setAction(carControl_Action);
        // TcpCommand builds the wire message from the stored member id, which defaults to an empty
        // string, together with this parameter map.
        intent.putExtra("message", TcpCommand.getInstance((String) SPUtils.get(getApplication(), "memberid", "")).controlMessage(map));
        mContext.sendBroadcast(intent);
        // Either a final result or an acknowledgement error cancels this; otherwise
        // onRequestTimeout fires after 15000 ms.
        handler.postDelayed(timeOutRun, 15 * 1000);// 15秒超时
    }

    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (result != null) {
                result.onRequestTimeout();
            }

        }
    };

}
