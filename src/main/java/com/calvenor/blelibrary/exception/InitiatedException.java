/*
 * Exception with fixed code 101 and a fixed message, taking no arguments.
 */
package com.calvenor.blelibrary.exception;

public class InitiatedException extends BleException {
    public InitiatedException() {
        super(101, "Initiated Exception Occurred! ");
    }

}
