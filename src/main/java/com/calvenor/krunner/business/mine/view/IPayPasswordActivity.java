package com.calvenor.krunner.business.mine.view;

/**
 * Told whether a pay password request succeeded.
 */
public interface IPayPasswordActivity {

    void setPayPasswordSuccess();

    void setPayPasswordError(String msg);
}
