/*
 * Sends seek-car, close-door and open-door commands from an activity to a Model created in the
 * constructor, each with this presenter as callback. The success callbacks carry no data and are
 * renamed on the way to the activity, and errors reach the activity as a message string.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IControlCarActivity;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IControlCarPresenter;

import java.util.Map;

public class ControlCarPresenter implements IControlCarPresenter{
    private IControlCarActivity activity;
    private IModel model;

    public ControlCarPresenter(IControlCarActivity activity){
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onSeekCarCar(Map<String, String> params) {
        model.onSeekCarCar(params,this);
    }

    @Override
    public void onSeekCarCarSuccess() {
        // Maps to the activity's onSeekCarSuccess.
        activity.onSeekCarSuccess();
    }

    @Override
    public void onCloseDoor(Map<String, String> params) {
        model.onCloseDoor(params,this);
    }

    @Override
    public void onCloseDoorSuccess() {
        // Close-door success is reported through the activity's onCloseCarSuccess.
        activity.onCloseCarSuccess();
    }

    @Override
    public void onOpenDoor(Map<String, String> params) {
        model.onOpenDoor(params,this);
    }

    @Override
    public void onOpenSuccess() {
        // Open-door success is reported through the activity's onOpenDoorSuccess.
        activity.onOpenDoorSuccess();
    }


    @Override
    public void onControlError(String msg) {
        // The activity receives the message text through its single onControlError method.
        activity.onControlError(msg);
    }
}
