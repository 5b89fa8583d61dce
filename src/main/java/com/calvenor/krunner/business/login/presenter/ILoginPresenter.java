package com.calvenor.krunner.business.login.presenter;

import com.calvenor.krunner.business.beans.MemberBean;
import com.calvenor.krunner.business.beans.PhoneCode;

import java.util.Map;

/**
 * Each request method forwards to the model; the Success and Error methods are the model's way
 * back to the view.
 */
public interface ILoginPresenter {
	void getCode(Map<String, String> params);

	void login(Map<String, String> params);

	void getSMSCode(Map<String, String> params);

	void getSMSCodeSuccess(PhoneCode SMSCode);

	/**
	 * LoginModel calls this with the server's message or the network error of any of its requests.
	 */
	void loginError(String strMsg);

	void loginSuccess(MemberBean memberBean);
}
