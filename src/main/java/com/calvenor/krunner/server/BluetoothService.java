/*
 * Bound service that finds the car's BLE module by name or MAC and connects through BleBluetooth.
 * It reports each step to one Callback. A client binds, takes the service from BluetoothBinder,
 * sets the callback, then starts a search. gattCallback turns library events into onStartScan,
 * onScanning, onScanComplete and onConnecting, ending with onServicesDiscovered or onConnectFail.
 * enableNotify and write belong after onServicesDiscovered, once the characteristic layout has
 * been checked.
 */
package com.calvenor.krunner.server;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calvenor.blelibrary.bluetooth.BleBluetooth;
import com.calvenor.blelibrary.conn.BleCharacterCallback;
import com.calvenor.blelibrary.conn.BleGattCallback;
import com.calvenor.blelibrary.data.ScanResult;
import com.calvenor.blelibrary.exception.BleException;
import com.calvenor.krunner.business.db.util.BleInfoDbUtil;
import com.calvenor.krunner.utils.L;

import java.util.UUID;

/**
 * 蓝牙后台：搜索并连接车载蓝牙模块，发送控制命令并接收回复。Callback 的事件都在主线程回调。
 */
public class BluetoothService extends Service {

    // The car module's GATT layout is not recorded in the app; the common serial-over-BLE layout
    // is used: service 0xFFE0 with characteristic 0xFFE1 for both writes and notifications.
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final long SCAN_TIMEOUT = 10000;//扫描超时时间

    private final BluetoothBinder binder = new BluetoothBinder();
    /**
     * Delivers the early failure of scanAndConnect on the main thread. onDestroy clears it, so a
     * pending post never reaches the callback after the service is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleBluetooth bleBluetooth;
    private Callback callback;
    /**
     * Stays null for a MAC search, so only name searches are saved on discovery. Each new search
     * overwrites it.
     */
    private String scanName;//按名称搜索时的设备名，连接成功后与MAC一起保存

    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public interface Callback {
        void onStartScan();

        void onScanning(ScanResult result);

        void onScanComplete();

        void onConnecting();

        void onConnectFail();

        void onDisConnected();

        void onServicesDiscovered();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bleBluetooth = new BleBluetooth(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bleBluetooth.close();
        handler.removeCallbacksAndMessages(null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 按设备名称搜索并连接
     */
    public void scanAndConnectByName(String name) {
        scanAndConnect(name, null);
    }

    /**
     * 按MAC地址搜索并连接
     */
    public void scanAndConnectByMac(String mac) {
        scanAndConnect(null, mac);
    }

    private void scanAndConnect(String name, String mac) {
        scanName = name;
        // callback is used without a null check, so setCallback must be called before any search.
        callback.onStartScan();
        // Bluetooth off or a scan that cannot start ends like a scan that found nothing.
        if (!bleBluetooth.scanAndConnect(name, mac, SCAN_TIMEOUT, gattCallback)) {
            // Posting makes this failure arrive after the method returns and after onStartScan.
            // The client sees the same pair that onNotFoundDevice gives.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanComplete();
                    callback.onConnectFail();
                }
            });
        }
    }

    /**
     * 打开通知，设备回复的每段数据都交给 callback.onSuccess
     */
    public void enableNotify(BleCharacterCallback callback) {
        bleBluetooth.enableNotify(SERVICE_UUID, CHARACTERISTIC_UUID, callback);
    }

    /**
     * 写入一段数据（不超过20字节）
     */
    public void write(byte[] data, BleCharacterCallback callback) {
        bleBluetooth.write(SERVICE_UUID, CHARACTERISTIC_UUID, data, callback);
    }

    private final BleGattCallback gattCallback = new BleGattCallback() {
        @Override
        public void onFoundDevice(ScanResult result) {
            // A found device ends the scan at once: the client hears of the result, then scan
            // complete, then connecting, in that order.
            callback.onScanning(result);
            callback.onScanComplete();
            callback.onConnecting();
        }

        @Override
        public void onNotFoundDevice() {
            callback.onScanComplete();
            callback.onConnectFail();
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            //连接成功，正在查找服务
        }

        @Override
        public void onConnectFailure(BleException exception) {
            L.i("BluetoothService", exception.getDescription());
            callback.onConnectFail();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Every state change passed here is reported as onDisConnected; status and newState
            // are not looked at.
            callback.onDisConnected();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Ready only when discovery succeeded and findCharacteristic returns a result twice:
            // once with the write properties, once with notify or indicate.
            boolean ready = status == BluetoothGatt.GATT_SUCCESS
                    && bleBluetooth.findCharacteristic(SERVICE_UUID, CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != null
                    && bleBluetooth.findCharacteristic(SERVICE_UUID, CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE) != null;
            if (!ready) {
                // A module without that layout is disconnected and reported as a failed
                // connection, not as discovered.
                bleBluetooth.close();
                callback.onConnectFail();
                return;
            }
            if (scanName != null) {
                // Stores the searched name with the connected device's MAC address before the
                // client hears of success.
                BleInfoDbUtil.saveBle(scanName, gatt.getDevice().getAddress());
            }
            callback.onServicesDiscovered();
        }
    };

}
