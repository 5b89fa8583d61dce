/*
 * Connects StrokeActivity's annotated view fields to the inflated layout and wires its clickable
 * controls to one click handler. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. Six of the views also
 * get a debouncing listener that forwards to the activity's onClick. unbind undoes the field half
 * by setting every bound field back to null. bind needs the layout to exist, which StrokeActivity
 * ensures by calling ButterKnife.bind right after setContentView.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 即刻行程
 */

public class StrokeActivity$$ViewBinder<T extends StrokeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The target is final so the anonymous listeners below can call back into it. The string
        // argument only describes the field or method for error messages. findRequiredView fails
        // with that description when the id is absent from source, so a layout lacking any of
        // these ids stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.car_info_pic, "field 'carInfoPic'");
        target.carInfoPic = finder.castView(view, R.id.car_info_pic, "field 'carInfoPic'");
        view = finder.findRequiredView(source, R.id.car_info_name, "field 'carInfoName'");
        target.carInfoName = finder.castView(view, R.id.car_info_name, "field 'carInfoName'");
        view = finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
        target.plateNumber = finder.castView(view, R.id.plate_number, "field 'plateNumber'");
        view = finder.findRequiredView(source, R.id.info_6, "field 'info6'");
        target.info6 = finder.castView(view, R.id.info_6, "field 'info6'");
        view = finder.findRequiredView(source, R.id.electric_quantity, "field 'electricQuantity'");
        target.electricQuantity = finder.castView(view, R.id.electric_quantity, "field 'electricQuantity'");
        view = finder.findRequiredView(source, R.id.endurance, "field 'endurance'");
        target.endurance = finder.castView(view, R.id.endurance, "field 'endurance'");
        view = finder.findRequiredView(source, R.id.info_3, "field 'info3'");
        target.info3 = finder.castView(view, R.id.info_3, "field 'info3'");
        view = finder.findRequiredView(source, R.id.info_4, "field 'info4'");
        target.info4 = finder.castView(view, R.id.info_4, "field 'info4'");
        // open_door is both a field and a click target, so the same looked-up view is stored and
        // then given a listener; the description names both uses.
        view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
        target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
        // ButterKnife's DebouncingOnClickListener turns the platform click into doClick and
        // ignores further clicks on debounced views until its re-enable, posted to the view, has
        // run, so a fast double tap sends one car command rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener forwards the raw view, and StrokeActivity.onClick picks the
                // action from view.getId(), so a new clickable id also needs a case there.
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.close_door, "field 'closeDoor' and method 'onClick'");
        target.closeDoor = finder.castView(view, R.id.close_door, "field 'closeDoor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
        target.honkingCar = finder.castView(view, R.id.honking_car, "field 'honkingCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.look_near_sites, "field 'lookNearSites' and method 'onClick'");
        target.lookNearSites = finder.castView(view, R.id.look_near_sites, "field 'lookNearSites'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.return_car, "field 'returnCar' and method 'onClick'");
        target.returnCar = finder.castView(view, R.id.return_car, "field 'returnCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
        target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // charging is bound after the other clickable views but takes the same route into onClick,
        // where its case asks for the charging status instead of sending a car command.
        view = finder.findRequiredView(source, R.id.charging, "field 'charging' and method 'onClick'");
        target.charging = finder.castView(view, R.id.charging, "field 'charging'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mileage, "field 'mileage'");
        target.mileage = finder.castView(view, R.id.mileage, "field 'mileage'");
        view = finder.findRequiredView(source, R.id.minutes, "field 'minutes'");
        target.minutes = finder.castView(view, R.id.minutes, "field 'minutes'");
        view = finder.findRequiredView(source, R.id.totalAmt, "field 'totalAmt'");
        target.totalAmt = finder.castView(view, R.id.totalAmt, "field 'totalAmt'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; any code that reads
        // these fields after unbind gets null.
        target.carInfoPic = null;
        target.carInfoName = null;
        target.plateNumber = null;
        target.info6 = null;
        target.electricQuantity = null;
        target.endurance = null;
        target.info3 = null;
        target.info4 = null;
        target.openDoor = null;
        target.closeDoor = null;
        target.honkingCar = null;
        target.lookNearSites = null;
        target.returnCar = null;
        target.servicePhone = null;
        target.titleBar = null;
        target.charging = null;
        target.mileage = null;
        target.minutes = null;
        target.totalAmt = null;
    }
}
