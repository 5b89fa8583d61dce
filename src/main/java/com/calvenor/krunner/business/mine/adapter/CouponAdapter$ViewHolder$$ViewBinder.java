/*
 * Wires the nine views of a CouponAdapter.ViewHolder, seven TextViews and two LinearLayouts, to
 * their layout ids, and nulls them on unbind. bind finds each required view in source and casts it
 * to the field's declared type. castView takes its target type from the assignment, so changing a
 * field's type in the holder means the view in the layout must match the new type.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are bound in declaration order; the first missing or mistyped id ends binding with an
     * exception naming that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coupon_name, "field 'couponName'");
        target.couponName = finder.castView(view, R.id.coupon_name, "field 'couponName'");
        view = finder.findRequiredView(source, R.id.coupon_amt, "field 'couponAmt'");
        target.couponAmt = finder.castView(view, R.id.coupon_amt, "field 'couponAmt'");
        view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = finder.castView(view, R.id.unit, "field 'unit'");
        view = finder.findRequiredView(source, R.id.can_premium, "field 'canPremium'");
        target.canPremium = finder.castView(view, R.id.can_premium, "field 'canPremium'");
        view = finder.findRequiredView(source, R.id.coupon_condition, "field 'couponCondition'");
        target.couponCondition = finder.castView(view, R.id.coupon_condition, "field 'couponCondition'");
        view = finder.findRequiredView(source, R.id.expire_time, "field 'expireTime'");
        target.expireTime = finder.castView(view, R.id.expire_time, "field 'expireTime'");
        view = finder.findRequiredView(source, R.id.cities, "field 'cities'");
        target.cities = finder.castView(view, R.id.cities, "field 'cities'");
        view = finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
        target.cityView = finder.castView(view, R.id.city_view, "field 'cityView'");
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
    }

    /**
     * Nulls the same nine fields that bind assigned, so the holder keeps no references to the row
     * views.
     */
    @Override public void unbind(T target) {
        target.couponName = null;
        target.couponAmt = null;
        target.unit = null;
        target.canPremium = null;
        target.couponCondition = null;
        target.expireTime = null;
        target.cities = null;
        target.cityView = null;
        target.item = null;
    }
}
