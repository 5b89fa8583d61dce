/*
 * Fills ChargeToast's ten view fields from a layout source. bind finds each required view by id,
 * casts it to the declared field type (TextView, ImageView, EyelidView or GraduallyTextView) and
 * assigns it on the target. If a view is missing or has the wrong type, ButterKnife throws an
 * exception that names the quoted field. unbind sets all ten fields back to null.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.EyelidView;
import com.calvenor.krunner.widget.GraduallyTextView;

public class ChargeToast$$ViewBinder<T extends ChargeToast> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that holds the views, and finder decides how ids are resolved inside it;
   * view is reused for each lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_title, "field 'chargeTitle'");
    // castView takes its return type from the assignment, so each view is cast to the type of the
    // field that receives it.
    target.chargeTitle = finder.castView(view, R.id.charge_title, "field 'chargeTitle'");
    view = finder.findRequiredView(source, R.id.charge_prompt, "field 'chargePrompt'");
    target.chargePrompt = finder.castView(view, R.id.charge_prompt, "field 'chargePrompt'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.mouse, "field 'mouse'");
    target.mouse = finder.castView(view, R.id.mouse, "field 'mouse'");
    view = finder.findRequiredView(source, R.id.cat, "field 'cat'");
    target.cat = finder.castView(view, R.id.cat, "field 'cat'");
    view = finder.findRequiredView(source, R.id.eye_left, "field 'eyeLeft'");
    target.eyeLeft = finder.castView(view, R.id.eye_left, "field 'eyeLeft'");
    view = finder.findRequiredView(source, R.id.eyelid_left, "field 'eyelidLeft'");
    target.eyelidLeft = finder.castView(view, R.id.eyelid_left, "field 'eyelidLeft'");
    view = finder.findRequiredView(source, R.id.eye_right, "field 'eyeRight'");
    target.eyeRight = finder.castView(view, R.id.eye_right, "field 'eyeRight'");
    view = finder.findRequiredView(source, R.id.eyelid_right, "field 'eyelidRight'");
    target.eyelidRight = finder.castView(view, R.id.eyelid_right, "field 'eyelidRight'");
    view = finder.findRequiredView(source, R.id.graduallyTextView, "field 'graduallyTextView'");
    target.graduallyTextView = finder.castView(view, R.id.graduallyTextView, "field 'graduallyTextView'");
  }

  /**
   * Dropping the references lets the views be collected while the target object itself stays
   * alive.
   */
  @Override public void unbind(T target) {
    target.chargeTitle = null;
    target.chargePrompt = null;
    target.cancel = null;
    target.mouse = null;
    target.cat = null;
    target.eyeLeft = null;
    target.eyelidLeft = null;
    target.eyeRight = null;
    target.eyelidRight = null;
    target.graduallyTextView = null;
  }
}
