/*
 * Shows a guide dialog, four fifths of the screen wide, that closes when its got_it image is
 * tapped. onCreate runs on the first show: it sets the layout, the rounded background and the
 * width, then binds the two image views. The binder sends got_it taps to onViewClicked, which
 * dismisses the dialog.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.ScreenUtil;

public class SafeGuideDialog extends AlertDialog {
    @Bind(R.id.safe_view)
    ImageView safeView;
    @Bind(R.id.got_it)
    ImageView gotIt;

    public SafeGuideDialog(Context context) {
        super(context);
        mContext = context;
    }


    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_safe_fee_guide);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_10);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math multiplies first, so a 720-pixel-wide screen gives 720*4/5 = 576.
        params.width = ScreenUtil.getInstance(mContext).getScreenWidth() * 4 / 5;
        getWindow().setAttributes(params);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.got_it)
    public void onViewClicked() {
        dismiss();
    }

}
