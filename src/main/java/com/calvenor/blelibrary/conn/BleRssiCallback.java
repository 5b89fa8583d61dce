/*
 * Callback type whose one abstract hook, onSuccess, takes an RSSI integer.
 */
package com.calvenor.blelibrary.conn;

public abstract class BleRssiCallback extends BleCallback {
    public abstract void onSuccess(int rssi);

}
