/*
 * Sends car commands by broadcast to a TCP service and turns the reply broadcasts into
 * CarControlResult callbacks. A single shared instance holds the context, the current order and
 * the listener, and these must be set before startService or any command. Each command clears
 * idMap, broadcasts a message built by TcpCommand and starts a 15 second timeout. The receiver
 * records each reply's id and cmd, cancels the timeout on a final reply and picks a callback from
 * the recorded cmd.
 */
package com.calvenor.krunner.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.tcpbean.ControlBody;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.T;

import java.util.Map;

/**
 * Description：车辆控制抽象，实现车辆控制结果回调，以及结果处理
 */
public class CarControl {

    public static final String carControl_Action = "com.calvenor.krunner.carcontrol_ACTION";
    public static final String carControlResult_Action = "com.calvenor.krunner.controlresult_ACTION";
    public static final String carControlRequestResult_Action = "com.calvenor.krunner.requestresult_ACTION";

    private static volatile CarControl instance;

    private TcpCommand tcpCommand;
    private OrderBean.Content.Order order;
    private Context mContext;
    private CarControlResult result;
    private Intent intent;
    private Handler handler;
    private Map<String, Integer> idMap;
    private boolean serviceIsStart = false;
    private Intent serviceIntent;

    /**
     * The Handler binds to the looper of the thread that first calls getInstance, so timeOutRun
     * runs on that thread.
     */
    private CarControl(String memberId) {
        idMap = new ArrayMap<>();
        handler = new Handler();
        tcpCommand = TcpCommand.getInstance(memberId);
    }

    /**
     * memberId only matters on the first call; later calls return the existing instance whatever
     * id they pass.
     */
    public static CarControl getInstance(String memberId) {
        if (null == instance) {
            synchronized (CarControl.class) {
                if (null == instance) {
                    instance = new CarControl(memberId);
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setCarControlResult(CarControlResult carControlResult) {
        this.result = carControlResult;
    }

    public void setOrder(OrderBean.Content.Order orderEntity) {
        this.order = orderEntity;
    }

    /**
     * Needs setContext first; stopService undoes both the flag and the receiver registration.
     */
    public void startService() {
        serviceIsStart = true;
        serviceIntent = new Intent();
        serviceIntent.setAction("com.calvenor.krunner.service.TcpService");
        serviceIntent.setPackage(mContext.getPackageName());
        mContext.startService(serviceIntent);
        registerReceiver();
    }

    /**
     * Must follow startService: serviceIntent is only set there, and unregistering a receiver that
     * was never registered throws. Clearing result makes any late reply ignored.
     */
    public void stopService() {
        serviceIsStart = false;
        unregisterReceiver();
        result = null;
        boolean isStop = mContext.stopService(serviceIntent);
        L.i("stopService", isStop+"----------------------------");
    }

    /**
     * honkingCar sends cmd 1, openDoor 2, closeDoor 3 and stopRent 8, each with id 0; the receiver
     * matches the same numbers to pick a callback.
     */
    public void openDoor() {
        controlCar(2, 0);
    }

    public void closeDoor() {
        controlCar(3, 0);
    }

    public void honkingCar() {
        controlCar(1, 0);
    }

    public void stopRent(){
        controlCar(8,0);
    }

    public boolean getServiceStatus() {
        return this.serviceIsStart;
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
            // With no listener, every reply is dropped, including those that would only show a
            // toast.
            if (result != null) {
                if (action.equals(carControlResult_Action)) {
                    handler.removeCallbacks(timeOutRun);
                    ControlBody body = getControlBody(intent);
                    // A failed reply for cmd 8 splits on err 1 versus any other code; failures of
                    // every other command go to onControlError.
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
                        // Success is looked up by the cmd recorded for this id: 1 honk, 2 open, 3
                        // close, and 8 also goes to onTcpCloseDoorSuccess; the entry is then
                        // removed.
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
                            idMap.remove(body.getId());
                        }
                    }
                }else if (action.equals(carControlRequestResult_Action)){
                    ControlBody body = getControlBody(intent);
                    if (body.getErr() == 0) {
                        T.showShort(mContext, "请求已发送成功，请稍等");
                    }else if (body.getErr() == 404){
                        result.onRequestError();
                        handler.removeCallbacks(timeOutRun);
                    }else if (body.getErr() == 403){
                        result.onNotToTime();
                        handler.removeCallbacks(timeOutRun);
                    }else if (body.getErr() == 401){
                        T.showShort(mContext, "该行程不存在");
                        handler.removeCallbacks(timeOutRun);
                    }
                }
            }
        }
    };


    /**
     * Fires 15 seconds after a command unless a control reply or a 404, 403 or 401 acknowledgement
     * has removed it first.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (result != null)
                result.onRequestTimeout();
        }
    };


    private ControlBody getControlBody(Intent broadcast) {
        String body = broadcast.getStringExtra("message");
        ControlBody controlBody = new Gson().fromJson(body, ControlBody.class);
        // The first reply for an id records its cmd; later replies with the same id keep that
        // first value until the next command clears the map.
        if (idMap.get(controlBody.getId()) == null) {
            idMap.put(controlBody.getId(), controlBody.getCmd());
        }
        return controlBody;
    }

    /**
     * Clearing idMap here means only replies to the newest command are matched. setOrder must have
     * been called, because every request field except cmd and id comes from the order.
     */
    private void controlCar(int cmd, int id) {
        idMap.clear();
        Map<String, Integer> requestMap = new ArrayMap<>();
        requestMap.put("cmd", cmd);
        requestMap.put("id", id);
        requestMap.put("uin", Integer.valueOf(order.getCarId()));
        requestMap.put("orderId", Integer.valueOf(order.getOrderId()));
        requestMap.put("orderType", Integer.valueOf(order.getOrderType()));
        requestMap.put("carTypeId", Integer.valueOf(order.getCarTypeId()));
        intent = new Intent();
        intent.setAction(carControl_Action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("message", tcpCommand.controlMessage(requestMap));
        mContext.sendBroadcast(intent);
        // A new timeout is posted for every command; a single removeCallbacks on a reply cancels
        // all pending posts of timeOutRun at once.
        handler.postDelayed(timeOutRun, 15000);
    }

}
