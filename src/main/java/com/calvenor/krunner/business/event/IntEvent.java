/*
 * Immutable holder for one integer result code, fixed when the object is constructed.
 */
package com.calvenor.krunner.business.event;

public class IntEvent {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public IntEvent(int resultCode) {

        this.resultCode = resultCode;
    }
}
