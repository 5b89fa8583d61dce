/*
 * Binds the credit screen's image, title bar and score text views onto PersonalCredit's fields by
 * id, failing with the quoted description if any is missing from the layout. No click listeners
 * are attached here, because the activity wires the image itself. unbind nulls the three fields so
 * the views are released.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class PersonalCredit$$ViewBinder<T extends PersonalCredit> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personal_credit, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.personal_credit, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.sesame_number, "field 'sysSesameNumber'");
        target.sysSesameNumber = finder.castView(view, R.id.sesame_number, "field 'sysSesameNumber'");
    }

    @Override
    public void unbind(T target) {
        target.relativeLayout = null;
        target.titleBar = null;
        target.sysSesameNumber = null;
    }
}
