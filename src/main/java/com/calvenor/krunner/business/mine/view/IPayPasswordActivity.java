package com.calvenor.krunner.business.mine.view;

/**
 * Called only after a pay password request succeeds.
 */
public interface IPayPasswordActivity {

    void setPayPasswordSuccess();
}
