/*
 * Binds the pay-management screen's title bar, three password text views and two image views onto
 * the activity's fields, and routes clicks on the three password views to its onViewClicked
 * handler. bind must run before the fields are used, and unbind clears every field that bind set
 * so the activity no longer holds the views.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class PayManageActivity$$ViewBinder<T extends PayManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, so each id bound here must exist in that layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.set_password, "field 'setPassword' and method 'onViewClicked'");
        target.setPassword = finder.castView(view, R.id.set_password, "field 'setPassword'");
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // opens one screen. All three listeners pass their view, so onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'onViewClicked'");
        target.modifyPassword = finder.castView(view, R.id.modify_password, "field 'modifyPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_password, "field 'findPassword' and method 'onViewClicked'");
        target.findPassword = finder.castView(view, R.id.find_password, "field 'findPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = finder.castView(view, R.id.view2, "field 'view2'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.setPassword = null;
        target.modifyPassword = null;
        target.findPassword = null;
        target.view1 = null;
        target.view2 = null;
    }
}
