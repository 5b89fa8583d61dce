/*
 * Binds the car preview screen's views to the activity's fields and click handling. bind looks up
 * each view by resource id in the source, casts it to its field's type and stores it on the
 * target. The add-order button and the title view both send clicks through a debouncing listener
 * to the target's onViewClicked. unbind sets every field that bind assigned back to null, so the
 * target drops its references to the views.
 */
package com.calvenor.krunner.business.immediately.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.LVBattery;
import com.calvenor.krunner.widget.TitleBarView;

public class CarPreviewActivity$$ViewBinder<T extends CarPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target or given its
    // listener before the next lookup replaces it.
    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the field in
    // that error; castView likewise reports a view whose type does not match the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.seat_num, "field 'seatNum'");
    target.seatNum = finder.castView(view, R.id.seat_num, "field 'seatNum'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.can_range, "field 'canRange'");
    target.canRange = finder.castView(view, R.id.can_range, "field 'canRange'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.mileage_price, "field 'mileagePrice'");
    target.mileagePrice = finder.castView(view, R.id.mileage_price, "field 'mileagePrice'");
    view = finder.findRequiredView(source, R.id.minute_price, "field 'minutePrice'");
    target.minutePrice = finder.castView(view, R.id.minute_price, "field 'minutePrice'");
    view = finder.findRequiredView(source, R.id.top_price, "field 'topPrice'");
    target.topPrice = finder.castView(view, R.id.top_price, "field 'topPrice'");
    view = finder.findRequiredView(source, R.id.over_time_price, "field 'overTimePrice'");
    target.overTimePrice = finder.castView(view, R.id.over_time_price, "field 'overTimePrice'");
    view = finder.findRequiredView(source, R.id.prompt_text, "field 'promptText'");
    target.promptText = finder.castView(view, R.id.prompt_text, "field 'promptText'");
    // The description names both the field and the method because this one view fills the addOrder
    // field and also carries the click handler.
    view = finder.findRequiredView(source, R.id.add_order, "field 'addOrder' and method 'onViewClicked'");
    target.addOrder = finder.castView(view, R.id.add_order, "field 'addOrder'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_battery, "field 'lvBattery'");
    target.lvBattery = finder.castView(view, R.id.lv_battery, "field 'lvBattery'");
    view = finder.findRequiredView(source, R.id.premium_list, "field 'premiumList'");
    target.premiumList = finder.castView(view, R.id.premium_list, "field 'premiumList'");
    // The title view has no field, so it is only looked up to attach the same click handler.
    view = finder.findRequiredView(source, R.id.title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.titleBar = null;
    target.carType = null;
    target.carNo = null;
    target.seatNum = null;
    target.carPic = null;
    target.canRange = null;
    target.textView = null;
    target.mileagePrice = null;
    target.minutePrice = null;
    target.topPrice = null;
    target.overTimePrice = null;
    target.promptText = null;
    target.addOrder = null;
    target.lvBattery = null;
    target.premiumList = null;
  }
}
