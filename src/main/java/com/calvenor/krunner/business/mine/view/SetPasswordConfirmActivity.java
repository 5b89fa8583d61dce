/*
 * Final step of the pay-password flows. The user retypes the password from the previous screen,
 * and a match stores its MD5 hash in confirmPass. The title-bar submit button sends that hash to
 * the server. On success the hash is saved locally and every activity in
 * AllActivitys.chargeActivityList is finished, which closes the whole flow.
 */
package com.calvenor.krunner.business.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

/**
 * 输入确认密码
 */

public class SetPasswordConfirmActivity extends PasswordSetActivity {
    private Intent intent;
    private String pass;
    /**
     * An empty string means no matching entry has been made yet. It holds the MD5 hash only after
     * inputFinish sees the two entries match.
     */
    private String confirmPass="";
    private PasswordType come;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding OkGo requests tagged with this activity when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initView() {
        super.initView();
        AllActivitys.chargeActivityList.add(this);
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.confirm_pay_password);
        titleBar.setBtnRight(R.string.submit);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is refused unless a matching entry was hashed and the current input
                // is six characters long. A mismatch that cleared confirmPass also lands here.
                if (confirmPass.isEmpty()||getPassword().length()!=6){
                    T.showShort(getApplicationContext(),R.string.is_not_same);
                }else {
                    JSONObject map = new JSONObject();
                    // Only the hash is sent. The plain password from the previous screen is never
                    // posted.
                    map.put("payPassword", confirmPass);
                    OkHttpUtils.postJSonParams(this, "mm/member/setPayPassword", map, new OKHttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // Setting and Find flows report a new password as set. Any other mode
                            // reports it as modified.
                            if (come==PasswordType.Setting||come==PasswordType.Find){
                                T.showShort(mContext, R.string.set_success);
                            }else {
                                T.showShort(mContext, R.string.modify_success);
                            }

                            // Stores the hash that SetPasswordFirstActivity compares against when
                            // the user verifies the old password.
                            SPUtils.put(mContext, "payPassword", confirmPass);
                            // Closes every screen of the flow, including this one, that registered
                            // itself in the shared list.
                            for (Activity activity : AllActivitys.chargeActivityList) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                            T.showShort(mContext, error);
                        }

                        @Override
                        public void onBefore() {
                            super.onBefore();
                            // The progress dialog opens before the request and is cancelled in
                            // onAfter.
                            initDialog();
                            progressDialog.show();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            progressDialog.cancel();
                        }
                    }, AllEntity.EmptyEntity.class);
                }

            }
        });
        intent = getIntent();
        // pass is the plain password from the previous screen. inputFinish compares against it.
        pass = intent.getStringExtra("password");
        come = PasswordType.forValue(intent.getIntExtra("come", PasswordType.Setting.getValue()));
    }

    @Override
    public void inputFinish(String password) {
        super.inputFinish(password);
        // A mismatch resets confirmPass, so the submit button refuses until a matching entry is
        // made.
        if (!pass.equals(password)) {
            T.showShort(this, R.string.is_not_same);
            confirmPass = "";
        }else {
            confirmPass = MD5Util.MD5(password);
        }
    }
}
