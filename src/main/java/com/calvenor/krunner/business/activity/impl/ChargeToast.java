/*
 * An AlertDialog subclass that holds the views of the charging prompt: title and prompt text, a
 * cancel image, mouse and cat images, left and right eyes with EyelidView lids, and a
 * GraduallyTextView. The @Bind fields are filled by ChargeToast$$ViewBinder when ButterKnife binds
 * this dialog.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.EyelidView;
import com.calvenor.krunner.widget.GraduallyTextView;

/**
 * 类描述：充电时的提示框
 */
public class ChargeToast extends AlertDialog {

    private Context mContext;

    @Bind(R.id.charge_title)
    TextView chargeTitle;
    @Bind(R.id.charge_prompt)
    TextView chargePrompt;
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.mouse)
    ImageView mouse;
    @Bind(R.id.cat)
    ImageView cat;
    @Bind(R.id.eye_left)
    ImageView eyeLeft;
    @Bind(R.id.eyelid_left)
    EyelidView eyelidLeft;
    @Bind(R.id.eye_right)
    ImageView eyeRight;
    @Bind(R.id.eyelid_right)
    EyelidView eyelidRight;
    @Bind(R.id.graduallyTextView)
    GraduallyTextView graduallyTextView;

    /**
     * The three constructors pass their arguments unchanged to AlertDialog; because they are
     * protected, only subclasses and code in this package can create the dialog.
     */
    protected ChargeToast(Context context) {
        super(context);
    }

    protected ChargeToast(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected ChargeToast(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {

    }
}
