/*
 * Base for GATT listeners. It extends the platform BluetoothGattCallback, so GATT events arrive
 * through its overridable methods. It adds four abstract hooks: a found device, a successful
 * connection, a failure and no device found.
 */
package com.calvenor.blelibrary.conn;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Build;

import com.calvenor.blelibrary.data.ScanResult;
import com.calvenor.blelibrary.exception.BleException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BleGattCallback extends BluetoothGattCallback {
    public abstract void onFoundDevice(ScanResult result);

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(BleException exception);

    public abstract void onNotFoundDevice();

}
