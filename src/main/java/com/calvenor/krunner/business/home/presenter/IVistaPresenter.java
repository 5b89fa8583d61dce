/*
 * Requests vista data with string parameters and receives either the result or an error message
 * back.
 */
package com.calvenor.krunner.business.home.presenter;

import com.calvenor.krunner.business.beans.VistaBean;

import java.util.Map;

public interface IVistaPresenter {
    void getVista(Map<String, String> params);

    void OnPostSuccess(VistaBean vistaBean);
    void OnPostError(String errStr);

}
