/*
 * Shows a pay-password entry dialog and checks the typed password against a stored digest. show()
 * opens the dialog, installs the layout and window settings, and then calls init() to look up the
 * views and attach listeners. When entry finishes, the input's MD5 digest is compared with the
 * "paypsd" preference: on a mismatch the grid is cleared for another try, and on a match the
 * dialog closes. Nothing is reported back to the caller either way.
 */
package com.calvenor.krunner.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.calvenor.krunner.R;

public class PayPsdInputDialog {

    private AlertDialog myDialog;
    private Context mContext;
    private ImageView close;
    private GridPasswordView psdView;//key盘
    public PayPsdInputDialog(Context mContext){
        this.mContext = mContext;
        myDialog = new AlertDialog.Builder(this.mContext).create();
    }
    public void show(){
        // The guard keeps a second show() call from re-installing the layout and attaching
        // listeners again while the dialog is already visible.
        if (!myDialog.isShowing()) {
            myDialog.show();
            // The layout is set only after show(), and init() looks up views only after that,
            // because findViewById needs this content installed.
            myDialog.setContentView(R.layout.layout_psd_input_dialog);
            myDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//设置弹窗背景为透明
            myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//允许弹窗获取焦点并使用输入法
            myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            //方法是当对话框显示时，显示软键盘:
            myDialog.setCancelable(true);//点返回键可关闭弹窗
            init();
        }
    }
    /**
     * The close icon, a successful match and callers all close the dialog through this method.
     */
    public void cancel(){
        if(myDialog!=null){
            myDialog.cancel();
        }
    }

    private void init(){
        close = (ImageView)myDialog.findViewById(R.id.pay_psd_close);
        psdView = (GridPasswordView)myDialog.findViewById(R.id.pay_psd);
        psdView.requestFocus();
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                cancel();
            }
        });
        psdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The digest comparison means only hashed values are compared. On a mismatch the
                // dialog stays open and refocuses the grid.
                if(!MD5Util.getMD5Psd(psw).equals(SPUtils.get(mContext,"paypsd",""))){
                    psdView.clearPassword();
                    psdView.requestFocus();
                }else {
                    cancel();
                }

            }
        });
    }
}
