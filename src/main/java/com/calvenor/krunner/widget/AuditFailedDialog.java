/*
 * Shows an audit failure dialog with a reason text and a retry button that only dismisses it.
 * onCreate inflates and binds the layout and sets the window width to three quarters of the
 * screen. show(String) shows the dialog before writing the reason, because failedReason is bound
 * only in onCreate, which first runs inside show().
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.ScreenUtil;

public class AuditFailedDialog extends AlertDialog {

    private Context mContext;

    public AuditFailedDialog(Context context) {
        super(context);
        mContext = context;

    }

    public void show(String errorRen) {
        show();
        failedReason.setText(errorRen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_audit_failed);
        ButterKnife.bind(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        // The arithmetic is integer: a 1080-pixel screen gives 1080 * 3 / 4 = 810, and multiplying
        // before dividing keeps the rounding loss under one pixel.
        p.width = ScreenUtil.getInstance(mContext).getScreenWidth() * 3 / 4;    //宽度设置为屏幕的3/4
        getWindow().setAttributes(p);     //设置生效
    }

    @Bind(R.id.retry)
    TextView retry;
    @Bind(R.id.failed_reason)
    TextView failedReason;
    @Bind(R.id.reason_view)
    LinearLayout reasonView;

    @OnClick(R.id.retry)
    public void onViewClicked() {
        dismiss();
    }
}
