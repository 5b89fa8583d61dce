/*
 * Callback through which a model reports a request error as a string.
 */
package com.calvenor.krunner.business.base;

public interface BaseModelCallback {
    void  onRequestError(String e);
}
