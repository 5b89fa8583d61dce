/*
 * Exception with fixed code 301 and a caller-supplied description.
 */
package com.calvenor.blelibrary.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(301, description);
    }

}
