/*
 * Callback interface that delivers one int message when work completes.
 */
package com.calvenor.krunner.map.util;

public interface ICallBack {
    void onCompleted(int msg);
}
