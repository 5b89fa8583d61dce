/*
 * Assigns OperationGuideActivity's five view fields in bind and hooks up its handlers. An item
 * click on list passes the position to onItemClick. Taps on car, pile and pile_view each get a
 * debouncing listener that calls onViewClicked with the tapped view. unbind nulls the five fields.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OperationGuideActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.OperationGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onItemClick'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the activity, which uses it as an index into its carTypeDbs
        // list.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.car, "field 'car' and method 'onViewClicked'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The tapped view is passed on so that onViewClicked can switch on its id; the three views
        // share one handler.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pile, "field 'pile' and method 'onViewClicked'");
    target.pile = finder.castView(view, R.id.pile, "field 'pile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pile_view, "field 'pileView' and method 'onViewClicked'");
    target.pileView = finder.castView(view, R.id.pile_view, "field 'pileView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity keeps no reference to its views after
    // unbinding.
    target.titleBar = null;
    target.list = null;
    target.car = null;
    target.pile = null;
    target.pileView = null;
  }
}
