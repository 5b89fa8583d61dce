/*
 * Receives the charging websocket's events: the connection opening, the requestStart, requestStop,
 * requestStartCallback, polling and login messages, and the server's error text.
 */
package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.ChargeBean;

/**
 * 描述：WebSocket接口
 */
public interface WebSocketCallBack {
    void onOpened();
    void polling(ChargeBean bean);
    void login(ChargeBean bean);
    void callBack(String message);
    void requestStart();
    void requestStop();
    void requestStartCallBack(ChargeBean bean);
}
