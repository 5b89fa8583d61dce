/*
 * Receives vista data or an error string forwarded by VistaPresenter.
 */
package com.calvenor.krunner.business.home.view;

import com.calvenor.krunner.business.beans.VistaBean;

public interface IVistaActivity {
    void OnPostSuccess(VistaBean vistaBean);
    void OnPostError(String errStr);
}
