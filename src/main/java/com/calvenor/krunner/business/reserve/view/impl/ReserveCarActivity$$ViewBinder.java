/*
 * Connects each view in the ReserveCarActivity layout to the activity field of the same name and
 * sends its clicks back into the activity. bind finds every view by resource id, casts it to the
 * field's declared type and stores it on the target. For clickable views it also installs a
 * listener that calls the target's onClick or onItemClick. unbind clears the same fields again.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tmall.ultraviewpager.UltraViewPager;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Typed on the activity so it can assign the package-private fields and call the public handlers
 * of ReserveCarActivity directly. For that field access to compile, the class has to stay in the
 * activity's package.
 */
public class ReserveCarActivity$$ViewBinder<T extends com.calvenor.krunner.business.reserve.view.impl.ReserveCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException naming the quoted field when the id is
   * missing from source. castView throws the same way when the view has a different widget class.
   * So every id listed here must exist in the bound layout with a matching type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only used in the error message. The single local variable view is
    // reused for every lookup, so each listener below has to be attached before view is
    // reassigned.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rent_reason, "field 'rentReason'");
    target.rentReason = (FrameLayout) finder.castView(view, R.id.rent_reason, "field 'rentReason'");
    view = finder.findRequiredView(source, R.id.pick_city, "field 'pickCity' and method 'onClick'");
    target.pickCity = (TextView) finder.castView(view, R.id.pick_city, "field 'pickCity'");
    // Every click listener feeds the one onClick(View) in the activity, which tells the buttons
    // apart by getId(). DebouncingOnClickListener drops further clicks on any debounced view until
    // the main thread runs the re-enable task it posts.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_site, "field 'pickSite' and method 'onClick'");
    target.pickSite = (TextView) finder.castView(view, R.id.pick_site, "field 'pickSite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = (ImageView) finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_date, "field 'pickDate' and method 'onClick'");
    target.pickDate = (TextView) finder.castView(view, R.id.pick_date, "field 'pickDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_days, "field 'pickDays'");
    target.pickDays = (TextView) finder.castView(view, R.id.pick_days, "field 'pickDays'");
    view = finder.findRequiredView(source, R.id.return_date, "field 'returnDate'");
    target.returnDate = (TextView) finder.castView(view, R.id.return_date, "field 'returnDate'");
    view = finder.findRequiredView(source, R.id.pick_time, "field 'pickTime'");
    target.pickTime = (TextView) finder.castView(view, R.id.pick_time, "field 'pickTime'");
    view = finder.findRequiredView(source, R.id.less, "field 'less' and method 'onClick'");
    target.less = (ImageView) finder.castView(view, R.id.less, "field 'less'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime'");
    target.returnTime = (TextView) finder.castView(view, R.id.return_time, "field 'returnTime'");
    // Two separate pagers are bound: ultraViewPager holds the daily car list, and
    // uitraLongReserveViewPager holds the long-rental car list.
    view = finder.findRequiredView(source, R.id.ultra_viewpager, "field 'ultraViewPager'");
    target.ultraViewPager = (UltraViewPager) finder.castView(view, R.id.ultra_viewpager, "field 'ultraViewPager'");
    view = finder.findRequiredView(source, R.id.ultra_longviewpager, "field 'uitraLongReserveViewPager'");
    target.uitraLongReserveViewPager = (UltraViewPager) finder.castView(view, R.id.ultra_longviewpager, "field 'uitraLongReserveViewPager'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.long_reserve_pick_time_view, "field 'longReservePickTimeView'");
    target.longReservePickTimeView = (LinearLayout) finder.castView(view, R.id.long_reserve_pick_time_view, "field 'longReservePickTimeView'");
    view = finder.findRequiredView(source, R.id.long_reserve_time_view, "field 'longReserveTimeView'");
    target.longReserveTimeView = (LinearLayout) finder.castView(view, R.id.long_reserve_time_view, "field 'longReserveTimeView'");
    view = finder.findRequiredView(source, R.id.daily_time_pcik_view, "field 'dailyTimePickView'");
    target.dailyTimePickView = (LinearLayout) finder.castView(view, R.id.daily_time_pcik_view, "field 'dailyTimePickView'");
    view = finder.findRequiredView(source, R.id.pick_car_long_time, "field 'pickCarLongTime' and method 'onClick'");
    target.pickCarLongTime = (TextView) finder.castView(view, R.id.pick_car_long_time, "field 'pickCarLongTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The grid gets an item listener rather than a click listener. view is cast to AdapterView
    // because the local variable is typed as plain View.
    view = finder.findRequiredView(source, R.id.select_long_reserve_time, "field 'longReserveTime' and method 'onItemClick'");
    target.longReserveTime = (GridView) finder.castView(view, R.id.select_long_reserve_time, "field 'longReserveTime'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is passed on; the parent, the clicked view and the row id are
          // dropped. onItemClick(int) must therefore index into the same list the grid's adapter
          // was built from.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.long_reserve_price, "field 'longReservePrice'");
    target.longReservePrice = (TextView) finder.castView(view, R.id.long_reserve_price, "field 'longReservePrice'");
    view = finder.findRequiredView(source, R.id.long_reserve_view, "field 'longReserveView'");
    target.longReserveView = (LinearLayout) finder.castView(view, R.id.long_reserve_view, "field 'longReserveView'");
    view = finder.findRequiredView(source, R.id.long_additional_price, "field 'longAdditionalPrice'");
    target.longAdditionalPrice = (TextView) finder.castView(view, R.id.long_additional_price, "field 'longAdditionalPrice'");
    view = finder.findRequiredView(source, R.id.long_additional_price_view, "field 'longAdditionalView'");
    target.longAdditionalView = (LinearLayout) finder.castView(view, R.id.long_additional_price_view, "field 'longAdditionalView'");
    view = finder.findRequiredView(source, R.id.long_reserve_submit, "field 'longReserveSubmit' and method 'onClick'");
    target.longReserveSubmit = (TextView) finder.castView(view, R.id.long_reserve_submit, "field 'longReserveSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_car_show, "field 'noCarShow'");
    target.noCarShow = (LinearLayout) finder.castView(view, R.id.no_car_show, "field 'noCarShow'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views. The listeners
   * attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rentReason = null;
    target.pickCity = null;
    target.pickSite = null;
    target.add = null;
    target.pickDate = null;
    target.pickDays = null;
    target.returnDate = null;
    target.pickTime = null;
    target.less = null;
    target.returnTime = null;
    target.ultraViewPager = null;
    target.uitraLongReserveViewPager = null;
    target.submit = null;
    target.longReservePickTimeView = null;
    target.longReserveTimeView = null;
    target.dailyTimePickView = null;
    target.pickCarLongTime = null;
    target.longReserveTime = null;
    target.longReservePrice = null;
    target.longReserveView = null;
    target.longAdditionalPrice = null;
    target.longAdditionalView = null;
    target.longReserveSubmit = null;
    target.noCarShow = null;
  }
}
