/*
 * Fills the empty-state layout, car banner and list container fields of a CarListBannerDialog by
 * id, and clears them on unbind. A missing id or a mismatched view type fails during bind.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvenor.krunner.R;

public class CarListBannerDialog$$ViewBinder<T extends com.calvenor.krunner.widget.CarListBannerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_nodata, "field 'carNodata'");
    target.carNodata = finder.castView(view, R.id.car_nodata, "field 'carNodata'");
    view = finder.findRequiredView(source, R.id.car_banner, "field 'carBanner'");
    // castView takes its target type from the field, so the car_banner view must be a BGABanner.
    target.carBanner = finder.castView(view, R.id.car_banner, "field 'carBanner'");
    view = finder.findRequiredView(source, R.id.car_list_layout, "field 'carListLayout'");
    target.carListLayout = finder.castView(view, R.id.car_list_layout, "field 'carListLayout'");
  }

  @Override
  public void unbind(T target) {
    target.carNodata = null;
    target.carBanner = null;
    target.carListLayout = null;
  }
}
