/*
 * Callback type whose one abstract hook, onSuccess, takes a GATT descriptor.
 */
package com.calvenor.blelibrary.conn;

import android.bluetooth.BluetoothGattDescriptor;

public abstract class BleDescriptorCallback extends BleCallback {
    public abstract void onSuccess(BluetoothGattDescriptor descriptor);

}
