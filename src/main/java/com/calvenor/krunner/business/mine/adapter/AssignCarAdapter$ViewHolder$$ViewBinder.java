/*
 * Binds the seven views of an AssignCarAdapter.ViewHolder to their layout ids and clears them
 * again. bind finds each id in source with findRequiredView, then casts it to the holder field's
 * type with castView. The quoted text names the field in the error ButterKnife reports when a view
 * is missing or has the wrong type. unbind sets the same seven fields back to null, so the holder
 * no longer keeps references to the row's views.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class AssignCarAdapter$ViewHolder$$ViewBinder<T extends AssignCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are bound in a fixed order; the first missing id stops binding with an exception,
     * leaving the later fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.choose_car, "field 'chooseCar'");
        target.chooseCar = finder.castView(view, R.id.choose_car, "field 'chooseCar'");
        view = finder.findRequiredView(source, R.id.car_image, "field 'carImage'");
        target.carImage = finder.castView(view, R.id.car_image, "field 'carImage'");
        view = finder.findRequiredView(source, R.id.car_plate, "field 'carPlate'");
        target.carPlate = finder.castView(view, R.id.car_plate, "field 'carPlate'");
        view = finder.findRequiredView(source, R.id.can_range, "field 'canRange'");
        target.canRange = finder.castView(view, R.id.can_range, "field 'canRange'");
        view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
        target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
        view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
        target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
        view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
        target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    }

    /**
     * Must clear every field that bind assigns; a field added to bind but not here would keep its
     * view referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.chooseCar = null;
        target.carImage = null;
        target.carPlate = null;
        target.canRange = null;
        target.carTypeName = null;
        target.carSeat = null;
        target.itemView = null;
    }
}
