/*
 * Callback that reports a silent login's success or its error message.
 */
package com.calvenor.krunner.common;

public  interface SilentLoginInterface {
    public void silentLoginSuccess();

    public void silentLoginError(String msg);
}
