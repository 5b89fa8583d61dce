/*
 * Dialog that asks for a code drawn in an image supplied by the Code singleton. When the input
 * reports completion, the text is compared with the singleton's current code. A match calls the
 * InputCodeSuccess callback and closes the dialog; a mismatch shows a short toast and leaves it
 * open. The close button dismisses it, and refresh draws a new image.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.T;

/**
 * @function:验证码输入Dialog
 */
public class VerificationCodeDialog extends AlertDialog {
    @Bind(R.id.close)
    ImageView colse;
    @Bind(R.id.image_code)
    ImageView imageCode;
    @Bind(R.id.refresh_code)
    ImageView refreshCode;
    @Bind(R.id.verification_code_input)
    VerificationCodeInput verificationCodeInput;
    Context mContext;
    InputCodeSuccess inputCodeSuccess;

    public VerificationCodeDialog(Context context, InputCodeSuccess callBack) {
        super(context);
        mContext = context;
        inputCodeSuccess = callBack;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first show, which binds the views, so they must exist
        // before the next line uses them.
        super.show();
        // Every show draws a fresh image and clears the input, so reopening never shows a stale
        // code.
        imageCode.setImageBitmap(Code.getInstance().createBitmap());
        verificationCodeInput.clean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_verification);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.close, R.id.refresh_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.refresh_code:
                imageCode.setImageBitmap(Code.getInstance().createBitmap());
                break;
        }
    }

    private void init() {
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // The check is an exact, case-sensitive match against whatever code the singleton
                // holds at completion time.
                if (content.equals(Code.getInstance().getCode())) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    inputCodeSuccess.isRight();
                    dismiss();
                } else {
                    // On a wrong code the input is not cleared here.
                    T.showShort(mContext, "验证码不正确");
                }
            }
        });
    }

    public interface InputCodeSuccess {
        void isRight();
    }
}
