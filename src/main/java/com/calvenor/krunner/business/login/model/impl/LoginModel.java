/*
 * Runs the three login requests and reports each outcome to the presenter passed in. Each body is
 * built by CommonUtils from an operation string and the params, then posted as a string. The reply
 * is parsed twice with Gson: first into ErrorBean for code and errmsg, then on code 0 into the
 * typed bean. getCode does not finish the login by itself. It calls presenter.login, which with
 * LoginPresenter comes back into login here.
 */
package com.calvenor.krunner.business.login.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.CodeBean;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MemberBean;
import com.calvenor.krunner.business.beans.PhoneCode;
import com.calvenor.krunner.business.login.model.ILoginModel;
import com.calvenor.krunner.business.login.presenter.ILoginPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginModel implements ILoginModel {

	private static final String TAG = "LoginModel";

	@Override
	public void getCode(Map<String, String> params,
			final ILoginPresenter presenter) {

		// The authorize reply carries only a code inside CodeBean. A second request must exchange
		// that code before any MemberBean exists.
		String content = CommonUtils.requestParams("authorize", params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/sys")
				.content(content).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						presenter.loginError(e.getMessage());
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						// Only code 0 counts as success; any other code goes to loginError.
						if (code.getCode() == 0) {
							CodeBean codeBean = new Gson().fromJson(response,
									CodeBean.class);
							// 用授权码换取访问令牌
							Map<String, String> param = new HashMap<>();
							param.put("appid", "YOUR_APP_ID");
							param.put("secret", "YOUR_APP_SECRET");
							// The exchange request sends the code from the authorize reply's
							// content, together with the appid and secret entries.
							param.put("code", codeBean.getContent().getCode());
							// clientid is copied from the caller's original params. If the caller
							// sent none, null is stored under that key, since HashMap allows null
							// values.
							param.put("clientid", params.get("clientid"));
							// Handing the new params to presenter.login starts the access_token
							// request. With LoginPresenter this ends in login below with the same
							// presenter, so the chain only continues after a successful authorize
							// reply.
							presenter.login(param);
						} else {
							presenter.loginError(code.getErrmsg());
						}
					}
				});

	}

	@Override
	public void getSMSCode(Map<String, String> params,
			final ILoginPresenter presenter) {

		String content = CommonUtils
				.requestParams("sendPhoneCode", params);
		// The SMS request stands apart from the authorize chain. Its result goes to
		// getSMSCodeSuccess and never triggers login.
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/sys")
				.content(content).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						presenter.loginError(e.getMessage());
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						// PhoneCode is delivered only on code 0; other codes go to loginError.
						if (code.getCode() == 0) {
							PhoneCode phoneCode = new Gson().fromJson(response,
									PhoneCode.class);
							presenter.getSMSCodeSuccess(phoneCode);
						} else {
							presenter.loginError(code.getErrmsg());
						}
					}
				});

	}

	@Override
	public void login(Map<String, String> params,
			final ILoginPresenter presenter) {
		String content = CommonUtils
				.requestParams("access_token", params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/sys")
				.content(content).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						presenter.loginError(e.getMessage());
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);

						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						// A non-zero code goes to loginError with the server's message.
						if (code.getCode() == 0) {
							MemberBean memberBean = new Gson().fromJson(
									response, MemberBean.class);
							// The MemberBean ends the login chain and is handed to loginSuccess as
							// parsed.
							presenter.loginSuccess(memberBean);
						} else {
							presenter.loginError(code.getErrmsg());
						}

					}
				});

	}

}
