/*
 * Drives the phone-code login screen. Each public method makes one model request and turns its
 * OKHttpCallback events into view calls: onBefore shows progress, onAfter ends it, and errors go
 * to onError. Login is a two-step chain. An authorize request first returns a code. That code is
 * added, along with app credentials, to the caller's JSON and sent to the phone-code login
 * endpoint. On success, the returned session and member are stored through UserUtils before the
 * view is notified.
 */
package com.calvenor.krunner.business.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.business.beans.Session;
import com.calvenor.krunner.business.login.contracts.LoginContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.utils.UserUtils;

public class LoginPresenter extends LoginContracts.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getPhoneCode(JSONObject map) {
        mModel.getPhoneCode(map, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.sendSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The message is reported before sendFailed, so the view sees the error text first
                // and then the failure signal.
                mView.onError(msg);
                mView.sendFailed();
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void checkPhoneCode(String code) {
        mModel.checkPhoneCode(code, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.onCodeValid();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onError(msg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void login(final JSONObject object) {
        // The authorize request carries only the app id and the caller's clientid, not the whole
        // input map.
        JSONObject map = new JSONObject();
        map.put("appid", "YOUR_APP_ID");
        map.put("clientid", object.get("clientid"));
        mModel.getCode(map, AllEntity.EmptyEntity.class, new OKHttpCallback() {

            // This outer callback calls mView.onBefore but never mView.onAfter; the matching
            // onAfter comes from the inner login callback.
            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                String code = (String) data;
                // Mutates the caller's own object, adding appid, secret and the fresh code before
                // it becomes the login request body.
                object.put("appid", "YOUR_APP_ID");
                object.put("secret", "YOUR_APP_SECRET");
                object.put("code", code);
                mModel.login(object, AllEntity.MemberEntity.class, new OKHttpCallback() {
                    @Override
                    public void onSuccess(Object data, Object exData) {
                        Session session = (Session) data;
                        Member member = (Member) exData;
                        // Session, user and login time are saved before the view callbacks run, so
                        // loginSuccess and anything it triggers can already read them through
                        // UserUtils.
                        UserUtils.setSession(session);
                        UserUtils.setUser(member);
                        UserUtils.setLastLoginTime();
                        if (mView != null) {
                            mView.loginSuccess(member);
                            mView.onMessage("登录成功");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onError(msg);

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (mView != null) {
                            mView.onAfter();
                        }
                    }
                });
            }
        });
    }
}
