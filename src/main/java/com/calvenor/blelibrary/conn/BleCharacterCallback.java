/*
 * Callback type whose one abstract hook, onSuccess, takes a GATT characteristic.
 */
package com.calvenor.blelibrary.conn;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleCharacterCallback extends BleCallback {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

}
