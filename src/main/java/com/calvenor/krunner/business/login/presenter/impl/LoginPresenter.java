/*
 * Connects the login view to the login model. View requests go to the model with this presenter as
 * the callback, and model results go back to the view unchanged. No other state is kept, so every
 * callback reaches the one view given to the constructor.
 */
package com.calvenor.krunner.business.login.presenter.impl;

import com.calvenor.krunner.business.beans.MemberBean;
import com.calvenor.krunner.business.beans.PhoneCode;
import com.calvenor.krunner.business.login.model.ILoginModel;
import com.calvenor.krunner.business.login.model.impl.LoginModel;
import com.calvenor.krunner.business.login.presenter.ILoginPresenter;
import com.calvenor.krunner.business.login.view.ILoginActivity;

import java.util.Map;

//  presenter作为桥梁，接口model，操纵view
public class LoginPresenter implements ILoginPresenter {

	// 获得view层接口
	private ILoginActivity loginActivity;

	// 获得model层接口
	private ILoginModel loginModel;

	/**
	 * The presenter creates its own LoginModel rather than receiving one, so each presenter sends
	 * real requests through OkHttpUtils.
	 */
	public LoginPresenter(ILoginActivity loginActivity) {
		this.loginActivity = loginActivity;
		// 初始化实例model层接口
		this.loginModel = new LoginModel();
	}

	@Override
	public void getCode(Map<String, String> params) {
		// Passing this lets the model call login on this presenter once getCode succeeds.
		loginModel.getCode(params, this);

	}

	@Override
	public void login(Map<String, String> params) {
		loginModel.login(params, this);

	}

	@Override
	public void getSMSCode(Map<String, String> params) {
		loginModel.getSMSCode(params, this);

	}

	@Override
	public void getSMSCodeSuccess(PhoneCode SMSCode) {
		loginActivity.getSMSCodeSuccess(SMSCode);

	}

	@Override
	public void loginSuccess(MemberBean memberBean) {
		loginActivity.loginSuccess(memberBean);

	}

	@Override
	public void loginError(String strMsg) {
		loginActivity.loginError(strMsg);

	}

}
