/*
 * Base fragment that sends three car commands (open door, lock door, honk) for the current order,
 * either over the network through CarControlWS or over Bluetooth LE through a bound
 * BluetoothService. Each public command stores its code in controlType, and canUseBleControl then
 * picks the path. If one path fails, changeWebControl or changeBleControl replays the same code on
 * the other. The Bluetooth path binds the service, scans and connects, and once services are
 * discovered writes the command as 20-byte chunks whose write results are judged in batches of
 * three, with up to four batches per command. Replies arrive as notification fragments that are
 * joined until a CRLF, shown to the user, and followed by the stored control history sent through
 * the presenter.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.calvenor.blelibrary.bluetooth.BleBluetooth;
import com.calvenor.blelibrary.conn.BleCharacterCallback;
import com.calvenor.blelibrary.data.ScanResult;
import com.calvenor.blelibrary.exception.BleException;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.db.BleControlDb;
import com.calvenor.krunner.business.db.BleInfoDb;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.BleControlDbUtil;
import com.calvenor.krunner.business.db.util.BleInfoDbUtil;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.presenter.ControlPresenter;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.command.CarControlWSResult;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.server.BluetoothService;
import com.calvenor.krunner.utils.BleUtil;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.NetWorkUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TUtil;
import com.calvenor.krunner.widget.CarProgressDialog;
import com.calvenor.krunner.widget.PromptDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 车辆控制Fragment基类
 */

public class CarControlBaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView, CarControlWSResult {

    /**
     * Request code that onActivityResult matches to recognise the reply to the enable-Bluetooth
     * prompt.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    public P mPresenter;
    public M mModel;

    public CarProgressDialog progressDialog;//加载等待对话框
    public PromptDialog dialog;//提示对话框

    private CarControlWS carControlWS;

    private OrderDb order;
    private BluetoothService mBluetoothService;
    private String bleName;
    /**
     * Timestamp of the latest command; it is built into the command bytes and saved with the
     * control record once a batch succeeds.
     */
    private Long sendTime;
    /**
     * Code of the command in progress: 2 opens the door, 3 locks it and 5 honks. It stays 0 until
     * a command is chosen, and the switch helpers ignore 0.
     */
    private int controlType = 0;//车辆控制类型
    /**
     * Number of failed write batches for the current command; it returns to 0 after a good batch
     * or when the fourth batch fails.
     */
    private int reTryNum = 0;//失败重发次数
    /**
     * Outcome of each chunk write in the current batch, judged once it holds three entries.
     * Because it is copy-on-write, the success handler's loop keeps iterating its snapshot even
     * when clear() runs inside it.
     */
    private List<Boolean> controlResult = new CopyOnWriteArrayList<>();
    private boolean bleConnected = false;//判断蓝牙是否连接上
    private boolean serverConnected = false;//判断蓝牙后台是否连接上
    /**
     * When true, commands go over Bluetooth even if the network is up; it is also set once a
     * Bluetooth connection discovers services.
     */
    private boolean isBleControlFirst = false;//判断订单和有没有默认蓝牙控制
    /**
     * Set to false when the user declines the enable-Bluetooth prompt, which then rules out
     * Bluetooth in canUseBleControl.
     */
    private boolean requestBlueToothResult = true;
    /**
     * Blocks a second enable prompt while one is still open; cleared when its result arrives.
     */
    private boolean hadRequetBlueTooth = false;
    /**
     * Counts consecutive Bluetooth connection failures so onConnectFail can decide when to fall
     * back to the network.
     */
    private int bleConnectNum = 0;

    //处理蓝牙接收到的结果
    private StringBuffer resultBuffer;

    private BleBluetooth bleBluetooth;

    /**
     * Main-looper handler that runOnMainThread uses to move write callbacks onto the UI thread.
     */
    private Handler threadHandler = new Handler(Looper.getMainLooper());

    public void setOrder(OrderDb order) {
        this.order = order;
    }

    public void setDeviceSN(String bleName) {
        // The device name is prefixed with "TLD" in connectBle to find the vehicle, and it is also
        // encoded into every command.
        this.bleName = bleName;
    }

    public void setBleControlFirst(boolean canBle) {
        this.isBleControlFirst = canBle;
    }

    /**
     * 获取车型
     */
    public CarTypeDb getCarType(String carTypeId) {
        // An empty id returns a new blank CarTypeDb instead of a database lookup.
        return CommonUtils.isEmpty(carTypeId)
                ? new CarTypeDb() : CarTypeDbUtil.queryById(carTypeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and model come from TUtil.getT at indexes 0 and 1 and are cast to P and M; if
        // no presenter comes back, the setVM wiring is skipped.
        mPresenter = (P) TUtil.getT(this, 0);
        mModel = (M) TUtil.getT(this, 1);
        if (this instanceof BaseView && mPresenter != null) {
            mPresenter.setVM(this, mModel);
        }
        initDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (carControlWS != null) {
            carControlWS.closed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending OkGo requests tagged with the model instance, so their callbacks do not
        // reach a view that no longer exists.
        if (mModel != null) {
            OkGo.getInstance().cancelTag(mModel);
        }
        if (mPresenter != null) {
            mPresenter.writeOffView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only after onServiceConnected has run, because Context.unbindService throws for
        // a connection that was never registered.
        if (serverConnected) {
            unbindService();
        }
        if (carControlWS != null) {
            carControlWS.onDestroy();
        }
    }

    public void initDialog() {
        if (progressDialog == null) {
            progressDialog = new CarProgressDialog(getContext());
        }
    }

    /**
     * Creates the prompt dialog on first use and shows it on every call.
     */
    public void getPromptDialog() {
        if (dialog == null) {
            dialog = new PromptDialog(getContext());
        }
        dialog.show();
    }

    @Override
    public void onBefore(boolean isShow) {
        // Shows the progress dialog only when the caller asks for it and it is not already
        // visible.
        if (progressDialog != null && !progressDialog.isShowing() && isShow) {
            progressDialog.show();
        }
    }

    @Override
    public void onAfter() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onError(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        T.showShort(getContext(), msg);
    }

    @Override
    public void onMessage(String msg) {
        T.showShort(getContext(), msg);
    }


    /****************************车辆控制****************************/

    /**
     * 开车门
     */
    public void openDoor() {
        // With no order there is nothing to address, so the user is told it is still loading and
        // nothing is sent.
        if (CommonUtils.isEmpty(order)) {
            T.showLong(getContext(), "正在获取订单");
            return;
        }
        // The code is stored before a path is chosen, so later callbacks (service discovery,
        // fallbacks, retries) resend the same command.
        controlType = 2;
        // Bluetooth goes ahead only when checkBleIsOpened agrees. If it returns false, the enable
        // prompt is open, and onActivityResult resumes the command.
        if (canUseBleControl()) {
            if (checkBleIsOpened()) {
                openDoorByBle();
            }
        } else {
            openDoorByWS();
        }
    }

    /**
     * 关车门
     */
    public void closeDoor() {
        if (CommonUtils.isEmpty(order)) {
            T.showLong(getContext(), "正在获取订单");
            return;
        }
        // Lock command, code 3, routed the same way as openDoor.
        controlType = 3;
        if (canUseBleControl()) {
            if (checkBleIsOpened()) {
                closeDoorByBle();
            }
        } else {
            closeDoorByWS();
        }
    }

    /**
     * 鸣笛寻车
     */
    public void honkingCar() {
        if (CommonUtils.isEmpty(order)) {
            T.showLong(getContext(), "正在获取订单");
            return;
        }
        // Honk command, code 5, routed the same way as openDoor.
        controlType = 5;
        if (canUseBleControl()) {
            if (checkBleIsOpened()) {
                honkingByBle();
            }
        } else {
            honkingByWS();
        }
    }

    /**
     * Returns false only when the adapter is off and no enable request is pending; in that case it
     * launches the system prompt. While a request is pending it returns true even if the adapter
     * is off.
     */
    private boolean checkBleIsOpened() {
        boolean canUseBle = true;
        // The BleBluetooth wrapper is created on first use and then reused.
        if (bleBluetooth == null) {
            bleBluetooth = new BleBluetooth(getContext());
        }
        if (!bleBluetooth.isBlueEnable() && !hadRequetBlueTooth) {
            hadRequetBlueTooth = true;
            Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
            canUseBle =  false;
        }
        return canUseBle;
    }

    /*************************************************************************************************
     *                                         网络与蓝牙控制
     *************************************************************************************************/
    /**
     * 网络控制开车门
     */
    private void openDoorByWS() {
        // The dialog is shown before the request and is closed by one of the CarControlWSResult
        // callbacks.
        progressDialog.show();
        progressDialog.setText("正在开车门");
        // CarControlWS is created on first use, with this fragment as its result listener.
        if (carControlWS == null) {
            carControlWS = new CarControlWS(this);
        }
        carControlWS.openDoor(order);
    }

    private void openDoorByBle() {
        progressDialog.show();
        progressDialog.setText("正在开车门");
        // When already connected, the command is written at once. Otherwise binding leads to scan,
        // connect and service discovery, and onServicesDiscovered then sends controlType.
        if (bleConnected) {
            sendMessage(2);
        } else {
            bindService();
        }
    }

    private void closeDoorByWS() {
        progressDialog.show();
        progressDialog.setText("车门正在上锁");
        if (carControlWS == null) {
            carControlWS = new CarControlWS(this);
        }
        carControlWS.closeDoor(order);
    }

    private void closeDoorByBle() {
        progressDialog.show();
        progressDialog.setText("车门正在上锁");
        if (bleConnected) {
            sendMessage(3);
        } else {
            bindService();
        }
    }

    private void honkingByWS() {
        progressDialog.show();
        progressDialog.setText("正在鸣笛");
        if (carControlWS == null) {
            carControlWS = new CarControlWS(this);
        }
        carControlWS.honkingCar(order);
    }

    private void honkingByBle() {
        progressDialog.show();
        progressDialog.setText("正在鸣笛");
        if (bleConnected) {
            sendMessage(5);
        } else {
            bindService();
        }
    }

    @Override
    public void onOpenSuccess() {
        progressDialog.cancel();
    }

    @Override
    public void onCloseSuccess() {
        progressDialog.cancel();
    }

    @Override
    public void onHonkSuccess() {
        progressDialog.cancel();
    }

    @Override
    public void onStopRentSuccess() {
        progressDialog.cancel();
    }

    @Override
    public void onOrderFailed() {
        progressDialog.cancel();
    }

    @Override
    public void onCarIsLineDown() {
        // The network reports the car offline. If Bluetooth is preferred and checkBleIsOpened
        // agrees, the same command is replayed over Bluetooth.
        progressDialog.cancel();
        if (isBleControlFirst && checkBleIsOpened()) {   //系统默认蓝牙才进行蓝牙切换，切换成蓝牙
            //改为蓝牙控制
            changeBleControl();
        }
    }

    @Override
    public void onControlError() {
        progressDialog.cancel();
        if (isBleControlFirst && checkBleIsOpened()) {   //系统默认蓝牙才进行蓝牙切换，切换成蓝牙
            //控制失败改为蓝牙控制
            changeBleControl();
        }
    }

    @Override
    public void onShowMsg(String msg) {
        // Updates the dialog text when the dialog exists, and always shows the message as a toast.
        if (progressDialog != null) {
            progressDialog.setText(msg);
        }
        T.showLong(getContext(), msg);
    }


    /**************************************************************************************************
     *                                              蓝牙控制                                            *
     **************************************************************************************************/

    /**
     * 蓝牙后台回调
     */
    private BluetoothService.Callback callback = new BluetoothService.Callback() {
        @Override
        public void onStartScan() {
            progressDialog.setText("正在寻找车辆");
        }

        @Override
        public void onScanning(ScanResult result) {
            //扫描到目标设备
        }

        @Override
        public void onScanComplete() {
            //扫描结束
        }

        @Override
        public void onConnecting() {
            progressDialog.setText("正在链接车辆");
        }

        @Override
        public void onConnectFail() {
            L.i("onConnectFail");
            progressDialog.setText("与车辆链接失败");

            // Example: the first failure (count 1) closes the dialog and asks the user to move
            // closer. The second (count 2) resets the count and either asks again when offline or
            // switches the same command to network control.
            bleConnectNum += 1;
            if (bleConnectNum < 2) {
                progressDialog.cancel();
                T.showLong(getContext(), "链接失败，请靠近车辆重试");
            } else if (!NetWorkUtil.isNetConnected(getContext())) {
                bleConnectNum = 0;
                progressDialog.cancel();
                T.showLong(getContext(), "链接失败，请靠近车辆重试");
            } else {
                progressDialog.setText("正在链接车辆,请稍等");
                bleConnectNum = 0;
                changeWebControl();
            }

        }

        @Override
        public void onDisConnected() {
            //链接断开
            progressDialog.cancel();
            // Marks the link as down, so the next command rebinds and reconnects instead of
            // writing.
            bleConnected = false;
            T.showLong(getContext(), "与车辆链接断开");
        }

        @Override
        public void onServicesDiscovered() {
            //查找服务成功
            progressDialog.cancel();
            // The link is ready: the pending command is written, then notifications are enabled so
            // that replies reach characterCallback.
            bleConnected = true;
            isBleControlFirst = true;//说明设备是支持蓝牙控制的，默认进行蓝牙控制
            bleConnectNum = 0;
            T.showLong(getContext(), "链接成功，正在控制车辆");
            sendMessage(controlType);
            mBluetoothService.enableNotify(characterCallback);

        }
    };

    /**
     * Receives vehicle replies from notifications. Both handlers pass through RxJava to the main
     * thread before touching dialogs and toasts.
     */
    BleCharacterCallback characterCallback = new BleCharacterCallback() {

        @Override
        public void onFailure(BleException exception) {

            // The exception description is only carried along; the user sees a generic failure
            // toast.
            Observable.just(exception.getDescription())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String result) throws Exception {
                            progressDialog.cancel();
                            T.showShort(getContext(), "车辆控制失败");

                        }
                    });
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic) {
            // The characteristic value is read as a string starting at offset 0.
            Observable.just(characteristic.getStringValue(0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String result) throws Exception {
                            // A fragment without CRLF is buffered, and the fragment with CRLF
                            // completes the reply. Example: "AB" then "CD\r\n" gives "ABCD", which
                            // is handed to CommonUtils together with bleName.
                            if (result.contains("\r\n")) {
                                progressDialog.cancel();
                                // With no earlier fragments buffered, a fragment containing CRLF
                                // only closes the dialog.
                                if (resultBuffer != null) {
                                    resultBuffer.append(result);
                                    String prompt = CommonUtils.setPromptAndUpdateControl(resultBuffer.toString().replace("\r\n", ""), bleName);
                                    T.showLong(getContext(), prompt);
                                    // The buffer is reset for the next reply. mPresenter must be a
                                    // ControlPresenter here, and it receives the history for the
                                    // order's car.
                                    resultBuffer = new StringBuffer();
                                    ((ControlPresenter) mPresenter).updateControlHistory(getBleControlHistory(order.carId + ""));

                                    //蓝牙控制失败时刷新订单
                                    if (prompt.indexOf("失败") > 0) {
                                        ((MainActivity) getActivity()).updateOrder("");
                                    }
                                }
                            } else {
                                // The first fragment of a reply starts a new buffer.
                                if (resultBuffer == null) {
                                    resultBuffer = new StringBuffer(result);
                                } else {
                                    resultBuffer.append(result);
                                }
                            }
                        }
                    });
        }
    };

    private ServiceConnection bluetoothServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps the service, registers the scan and connection callback, records the binding
            // for onDestroy, and starts connecting.
            mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setCallback(callback);
            serverConnected = true;
            connectBle();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only drops the reference; serverConnected stays true, so onDestroy still unbinds.
            mBluetoothService = null;
        }
    };


    /**
     * Reuses a service that is already bound. Otherwise BIND_AUTO_CREATE starts it, and
     * onServiceConnected continues with connectBle.
     */
    private void bindService() {
        if (mBluetoothService != null) {
            connectBle();
        } else {
            Intent bindIntent = new Intent(getContext(), BluetoothService.class);
            getContext().bindService(bindIntent, bluetoothServiceConnection, Service.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clears both the reference and the flag, so a later bindService binds anew.
     */
    private void unbindService() {
        getContext().unbindService(bluetoothServiceConnection);
        mBluetoothService = null;
        serverConnected = false;
    }

    private void connectBle() {
        // If a MAC is cached in BleInfoDb for "TLD" plus the device name, the scan targets that
        // address; otherwise it matches by name.
        BleInfoDb ble = BleInfoDbUtil.queryByName("TLD" + bleName);
        if (ble != null) {
            mBluetoothService.scanAndConnectByMac(ble.bleMac);
        } else {
            mBluetoothService.scanAndConnectByName("TLD" + bleName);
        }
    }

    /**
     * Example: a 45-byte message yields chunks at offsets 0, 20 and 40 of 20, 20 and 5 bytes,
     * written in that order.
     */
    private void sendMessage(int cmd) {
        // The same time value goes into the command bytes and into the saved record.
        sendTime = System.currentTimeMillis();
        byte[] msg = BleUtil.cmdToByte(cmd, bleName, sendTime);
        for (int i = 0; i < msg.length; i = i + 20) {
            byte[] bytes = new byte[20];
            // Full chunks are copied whole; the tail array is sized to the remainder, so no zero
            // padding is written.
            if ((msg.length - i) >= 20) {
                System.arraycopy(msg, i, bytes, 0, 20);
                write(bytes);
            } else {
                byte[] lastChunk = new byte[msg.length - i];
                System.arraycopy(msg, i, lastChunk, 0, (msg.length - i));
                write(lastChunk);
            }
        }
    }

    private void write(byte[] bytes) {
        // A chunk whose first byte is zero is not written and adds no result to controlResult.
        if (bytes[0] != 0) {
            // Pauses the calling thread for 30 ms before each write, spacing out successive
            // chunks.
            SystemClock.sleep(30);
            mBluetoothService.write(bytes, new BleCharacterCallback() {
                @Override
                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    // Results are recorded on the main thread, so controlResult and reTryNum are
                    // updated from one thread.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            controlResult.add(true);
                            // The batch is judged once three results are in. A false entry clears
                            // the list and either resends or gives up, and the cleared list also
                            // skips the success branch below.
                            if (controlResult.size() == 3) {
                                for (boolean item : controlResult) {
                                    if (!item) {
                                        controlResult.clear();
                                        reTryNum += 1;
                                        if (reTryNum < 4) {
                                            sendMessage(controlType);
                                        } else {
                                            reTryNum = 0;
                                            if (progressDialog != null) {
                                                progressDialog.cancel();
                                            }
                                        }
                                    }
                                }
                                if (controlResult.size() == 3) {
                                    if (progressDialog != null) {
                                        progressDialog.setText("控制命令发送成功");
                                    }else {
                                        T.showShort(getContext(), "控制命令发送成功");
                                    }
                                    controlResult.clear();
                                    // The retry count is reset after a fully written batch, or
                                    // when a failed batch has used up the retries.
                                    reTryNum = 0;
                                    // Saves the command code and its send time with the user's
                                    // last stored longitude and latitude, which default to 0.0
                                    // when unset.
                                    CommonUtils.changeCmdAndSave(controlType, sendTime, CustomSPUtil.get(getContext(),"UserLongitude", 0.0f).toString(), CustomSPUtil.get(getContext(),"UserLatitude", 0.0f).toString());//每次发送都改变命令及时间戳
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(BleException exception) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            controlResult.add(false);
                            // Any failure in a full batch triggers a retry, whatever the other
                            // entries hold; for example true, true, false resends the command.
                            if (controlResult.size() == 3) {
                                if (progressDialog != null) {
                                    progressDialog.setText("控制命令发送失败,正在重试");
                                }else {
                                    T.showShort(getContext(), "控制命令发送失败,正在重试");
                                }
                                controlResult.clear();
                                reTryNum += 1;
                                // After the fourth failed batch nothing more is sent, the
                                // progress dialog is closed and the retry count is reset.
                                if (reTryNum < 4) {
                                    sendMessage(controlType);
                                } else {
                                    reTryNum = 0;
                                    if (progressDialog != null) {
                                        progressDialog.cancel();
                                    }
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs the task at once on the main thread; otherwise it is posted to the main-looper
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            threadHandler.post(runnable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reply to the enable prompt: the pending flag is cleared. OK resumes the command over
        // Bluetooth, cancel records the refusal and sends over the network, and other result codes
        // do nothing.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            hadRequetBlueTooth = false;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    requestBlueToothResult = true;
                    //改为蓝牙控制
                    changeBleControl();
                    break;
                case Activity.RESULT_CANCELED:
                    // Keeps canUseBleControl false for every later command in this fragment.
                    requestBlueToothResult = false;
                    changeWebControl();
                    break;
                default:
                    break;
            }
        }

    }

    private void changeWebControl() {
        // Replays controlType over the network; any code other than 2, 3 or 5 sends nothing.
        switch (controlType) {
            case 2:
                openDoorByWS();
                break;
            case 3:
                closeDoorByWS();
                break;
            case 5:
                honkingByWS();
                break;
            default:
                break;
        }
    }

    private void changeBleControl() {
        // Bluetooth counterpart of changeWebControl; unknown codes are ignored.
        switch (controlType) {
            case 2:
                openDoorByBle();
                break;
            case 3:
                closeDoorByBle();
                break;
            case 5:
                honkingByBle();
                break;
        }
    }

    /**
     * Builds "now:carId;cmd:sendTime:receiveTime:result:longitude:latitude", with records joined
     * by commas. Example for car 12 with two rows: "T:12;2:a:b:r:x:y,3:c:d:r:x:y".
     */
    public JSONObject getBleControlHistory(String carId) {
        JSONObject object = new JSONObject();

        List<BleControlDb> dbList = BleControlDbUtil.queryList();
        // An empty table returns an empty JSONObject with no controlStr key.
        if (dbList.size() > 0) {
            StringBuffer records = new StringBuffer();

            for (BleControlDb db : dbList) {
                if (records.length() > 0) {
                    records.append(",");
                }
                records.append(db.cmd + ":");
                records.append(db.sendTime + ":");
                records.append(db.receiveTime + ":");
                records.append(db.result + ":");
                records.append(db.longitude + ":");
                records.append(db.latitude);
            }

            // The prefix holds the current time in milliseconds and the car id, ending in a
            // semicolon before the records.
            StringBuffer controlStr = new StringBuffer(System.currentTimeMillis() + ":" + carId + ";");

            object.put("controlStr", controlStr.append(records).toString());
        }

        return object;
    }

    private boolean canUseBleControl() {
        // The non-short-circuit & evaluates both sides. Example: not preferred, network down and
        // prompt not refused gives (false || true) & true, so Bluetooth is used.
        return (isBleControlFirst || !NetWorkUtil.isNetConnected(getContext())) & requestBlueToothResult;
    }


}
