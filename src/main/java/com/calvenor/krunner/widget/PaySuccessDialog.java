/*
 * Modal dialog that shows a paid amount with a currency suffix and a single confirm button.
 * Confirming calls the caller-supplied ResultHandler and then closes the dialog. The layout, view
 * binding and window size are set up in onCreate, which the framework runs on the first show.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.ScreenUtil;

public class PaySuccessDialog extends AlertDialog {

    private Context context;
    private ResultHandler resultHandler;

    public PaySuccessDialog(Context context, ResultHandler hander) {
        super(context);

        this.context = context;
        resultHandler = hander;
    }

    /**
     * super.show() must come first because it runs onCreate on the first show, and onCreate binds
     * payAmt; setting the text earlier would hit a null field. For amt "12.5" the label reads
     * "12.5元".
     */
    public void show(String amt) {
        super.show();
        payAmt.setText(amt + "元");
    }

    @Bind(R.id.pay_amt)
    TextView payAmt;
    @Bind(R.id.sure)
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_pay_success);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_16);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the width is fixed: 220 dp is converted to pixels for the current screen, and the
        // height keeps the window's default.
        p.width = ScreenUtil.dp2px(context, 220);
        getWindow().setAttributes(p);
    }

    public interface ResultHandler {

        void handResult();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {

        resultHandler.handResult();
        dismiss();
    }
}
