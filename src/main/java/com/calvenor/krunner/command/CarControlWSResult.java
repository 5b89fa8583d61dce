/*
 * Callbacks through which CarControlWS reports messages, command successes, order and offline
 * failures, and errors.
 */
package com.calvenor.krunner.command;

public interface CarControlWSResult {
    void onHonkSuccess();

    void onOpenSuccess();

    void onCloseSuccess();

    void onStopRentSuccess();

    void onShowMsg(String msg);

    void onCarIsLineDown();

    void onOrderFailed();

    void onControlError();
}
