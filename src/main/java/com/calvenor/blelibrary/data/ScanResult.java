/*
 * Immutable record of one matching scan hit, holding the device, its signal strength and its raw
 * advertisement bytes, which BleBluetooth hands to onFoundDevice. The byte array is stored and
 * returned as given.
 */
package com.calvenor.blelibrary.data;

import android.bluetooth.BluetoothDevice;

public class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

}
