/*
 * Callbacks CarControl invokes for a control reply, a request acknowledgement error or the 15
 * second timeout, as chosen by its receiver.
 */
package com.calvenor.krunner.command;

public interface CarControlResult {

    void onControlError();
    void onRequestError();
    void onNotToTime();
    void onRequestTimeout();

    void onTcpStopControlError();
    void onTcpCloseError();
    void onTcpHonkingCarSuccess();
    void onTcpOpenDoorSuccess();
    void onTcpCloseDoorSuccess();
}
