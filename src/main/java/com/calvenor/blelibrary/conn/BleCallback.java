/*
 * Base for BLE callbacks: every subclass reports a failure through onFailure with a BleException.
 */
package com.calvenor.blelibrary.conn;

import com.calvenor.blelibrary.exception.BleException;

public abstract class BleCallback {
    /**
     * Reports an operation that could not be started or that the device answered with an error.
     */
    public abstract void onFailure(BleException exception);

}
