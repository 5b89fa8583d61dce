/*
 * Connects OfficialRentActivity's annotated fields to views in the inflated layout and forwards
 * user input to the activity. Taps on the two tab rows go to onViewClicked, and list item taps go
 * to onItemClick with only the position. Each view is found by id, cast to its field's type and
 * stored on target. unbind clears all ten field references.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class OfficialRentActivity$$ViewBinder<T extends OfficialRentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails with the quoted description, so all of these
    // views must be in the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.apply_text, "field 'applyText'");
    target.applyText = finder.castView(view, R.id.apply_text, "field 'applyText'");
    view = finder.findRequiredView(source, R.id.apply_img, "field 'applyImg'");
    target.applyImg = finder.castView(view, R.id.apply_img, "field 'applyImg'");
    view = finder.findRequiredView(source, R.id.apply_view, "field 'applyView' and method 'onViewClicked'");
    target.applyView = finder.castView(view, R.id.apply_view, "field 'applyView'");
    // apply_view and audit_view share one debounced handler, and the activity switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audit_text, "field 'auditText'");
    target.auditText = finder.castView(view, R.id.audit_text, "field 'auditText'");
    view = finder.findRequiredView(source, R.id.audit_img, "field 'auditImg'");
    target.auditImg = finder.castView(view, R.id.audit_img, "field 'auditImg'");
    view = finder.findRequiredView(source, R.id.audit_view, "field 'auditView' and method 'onViewClicked'");
    target.auditView = finder.castView(view, R.id.audit_view, "field 'auditView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_view, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.menu_view, "field 'menuView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // orderList is treated as an AdapterView so the item listener can be attached. Only the
    // position p2 reaches the activity, unchanged, and the activity applies its own offset of one.
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'onItemClick'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
      });
  }

  /**
   * Clears the references only; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.applyText = null;
    target.applyImg = null;
    target.applyView = null;
    target.auditText = null;
    target.auditImg = null;
    target.auditView = null;
    target.menuView = null;
    target.noData = null;
    target.orderList = null;
  }
}
