/*
 * Shows a prompt with a score value in a separate AlertDialog that this Dialog creates and drives,
 * not in its own window. show() opens the inner dialog only when it isn't already showing, sets
 * its layout and window, and then looks up its views. cancel() and the close icon both cancel the
 * inner dialog. The listener and title setters use the looked-up views, so they work only after
 * show() has run.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.ScreenUtil;

public class SesamePromptDialog extends Dialog {
    private Context mContext;

    AlertDialog myDialog;
    TextView sesameAuth;
    ImageView close;
    TextView sysZmScore;
    TextView sure;
    TextView title;

    public String mSysZmscore = null;

    public SesamePromptDialog(@NonNull Context context, String sysZmscore) {
        super(context);
        mContext = context;
        // The wrapped dialog is created here, and show and cancel below act on it.
        myDialog = new AlertDialog.Builder(context).create();
        mSysZmscore = sysZmscore;
    }

    @Override
    public void show() {
        if (!myDialog.isShowing()) {
            myDialog.show();
            // The layout is set after show, so AlertDialog's own content setup, which runs during
            // show, doesn't replace it.
            myDialog.setContentView(R.layout.layout_sesame_prompt_dialog);
            //获得window窗口的属性
            myDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_10);
            WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
            //设置窗口宽度为屏幕宽度的4/5
            lp.width = ScreenUtil.getInstance(mContext).getScreenWidth()*4/5;
            //将属性设置给窗体
            myDialog.getWindow().setAttributes(lp);
            myDialog.getWindow().setGravity(Gravity.CENTER);
            myDialog.setCancelable(true);
            // The views exist only once the layout is set, so the lookups have to come after it.
            init();
        }
    }

    private void init() {
        close = (ImageView) myDialog.findViewById(R.id.close);
        sesameAuth = (TextView) myDialog.findViewById(R.id.sesame_text);
        sure = (TextView) myDialog.findViewById(R.id.sure);
        title = (TextView) myDialog.findViewById(R.id.title);
        sysZmScore = (TextView) myDialog.findViewById(R.id.sysZm_score);
        sysZmScore.setText(mSysZmscore);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });

    }

    @Override
    public void cancel() {
        // Only the inner dialog is cancelled; this Dialog's own window is never shown by this
        // class.
        myDialog.cancel();
    }

    public void setSesameAuth(View.OnClickListener listener) {
        sesameAuth.setOnClickListener(listener);
    }

    public void sureSetClick(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }

    public void setTitleText(int resId) {
        // Makes the title visible whenever text is set. Before show, title is still null, so this
        // must come after show.
        title.setText(resId);
        title.setVisibility(View.VISIBLE);
    }
}
