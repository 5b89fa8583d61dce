/*
 * Declares the login requests. Each one takes request parameters and the presenter that will
 * receive the result.
 */
package com.calvenor.krunner.business.login.model;

import com.calvenor.krunner.business.login.presenter.ILoginPresenter;

import java.util.Map;

//model用来获取数据
public interface ILoginModel {

	void getCode(Map<String, String> params,
			final ILoginPresenter presenter);

	void login(Map<String, String> params, ILoginPresenter presenter);

	void getSMSCode(Map<String, String> params, ILoginPresenter presenter);

}
