/*
 * Receives the login outcomes from the presenter: the logged-in member, an error message, or the
 * SMS code result.
 */
package com.calvenor.krunner.business.login.view;

import com.calvenor.krunner.business.beans.MemberBean;
import com.calvenor.krunner.business.beans.PhoneCode;

//view层接口，在此获得数据与处理结果
public interface ILoginActivity {

	void loginSuccess(MemberBean memberBean);

	void loginError(String strMsg);

	void getSMSCodeSuccess(PhoneCode SMSCode);

}
