/*
 * Callbacks a view exposes for errors, before and after steps, and messages.
 */
package com.calvenor.krunner.business.base;

public interface BaseView {
    void onError(String e);
    void onBefore(boolean isShow);
    void onAfter();
    void onMessage(String message);
}
