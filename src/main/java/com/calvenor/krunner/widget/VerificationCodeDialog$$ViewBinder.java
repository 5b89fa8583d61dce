/*
 * Binds the verification dialog's four views by id into its fields: the close button, code image,
 * refresh button and input. The close and refresh views also get click listeners that forward to
 * the dialog's onViewClicked. unbind nulls the four fields but does not remove those listeners
 * from the views.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class VerificationCodeDialog$$ViewBinder<T extends VerificationCodeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close, "field 'colse' and method 'onViewClicked'");
        target.colse = finder.castView(view, R.id.close, "field 'colse'");
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_code, "field 'imageCode'");
        target.imageCode = finder.castView(view, R.id.image_code, "field 'imageCode'");
        // Refresh shares the same handler as close, and onViewClicked tells the two apart by view
        // id.
        view = finder.findRequiredView(source, R.id.refresh_code, "field 'refreshCode' and method 'onViewClicked'");
        target.refreshCode = finder.castView(view, R.id.refresh_code, "field 'refreshCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verification_code_input, "field 'verificationCodeInput'");
        target.verificationCodeInput = finder.castView(view, R.id.verification_code_input, "field 'verificationCodeInput'");
    }

    /**
     * Only the dialog's references are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.colse = null;
        target.imageCode = null;
        target.refreshCode = null;
        target.verificationCodeInput = null;
    }
}
