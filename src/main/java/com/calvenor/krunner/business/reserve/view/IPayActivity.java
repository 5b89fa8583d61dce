/*
 * Payment screen callbacks for WeChat Pay request data, payment errors and an Alipay callback with
 * no data.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.WechatPay;

public interface IPayActivity {

    void onWechatPayInfo(WechatPay wechatPay);

    void onPaySError(String msg);

    void onAliPayInfo();
}
