/*
 * Exception with fixed code 1 and a fixed message.
 */
package com.calvenor.blelibrary.exception;

public class TimeoutException extends BleException {
    public TimeoutException() {
        super(1, "Timeout Exception Occurred! ");
    }

}
