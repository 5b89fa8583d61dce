/*
 * Declares three car commands, seek, close door and open door, each with a success callback that
 * carries no data, plus one onControlError callback that takes a String message.
 */
package com.calvenor.krunner.business.presenter;

import java.util.Map;

public interface IControlCarPresenter {
    void onSeekCarCar(Map<String, String> params);

    void onSeekCarCarSuccess();

    void onCloseDoor(Map<String, String> params);

    void onCloseDoorSuccess();

    void onOpenDoor(Map<String, String> params);

    void onOpenSuccess();

    void onControlError(String msg);
}
