/*
 * Sign-out dialog tied to MemberCenterActivity. onCreate sets layout_sign_out_dialog and wires two
 * options. Signing out of the account clears the stored values, records loginflag as false and
 * finishes the activity. Quitting the app hands off to CommonUtils.signOutApp.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.mine.view.impl.MemberCenterActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;

/**
 * introtion: 退出账号 dialog
 */

public class SignOutDialog extends AlertDialog {

    TextView signOutAccount;
    TextView signOutApp;
    /**
     * Kept as the concrete activity type so the dialog can finish it as well as use it as a
     * Context.
     */
    private MemberCenterActivity mContext;

    public SignOutDialog(MemberCenterActivity context) {
        super(context);
        mContext = context;
    }

    public SignOutDialog(MemberCenterActivity context,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public SignOutDialog(MemberCenterActivity context,@StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sign_out_dialog);
        Window window = getWindow();
        signOutAccount = (TextView) window.findViewById(R.id.sign_out_account);
        signOutApp = (TextView) window.findViewById(R.id.sign_out_app);

        //退出登录
        signOutAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear must come first, so that the loginflag write that follows is not wiped
                // along with the other values.
                SPUtils.clear(mContext);
                SPUtils.put(mContext,"loginflag",false);

                // Finishing the member center activity returns the user to the previous screen.
                mContext.finish();
            }
        });

        //退出应用
        signOutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.signOutApp();
            }
        });
    }
}
