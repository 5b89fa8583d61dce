/*
 * Callbacks for the return-car view: order info and consumption info once loaded, plus a
 * ConsumeBean on a successful return or a MessageBean on failure.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ConsumeBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;

/**
 * 类描述：还车接口
 */
public interface IReturnCarActivity {
    void onOrderInfoSuccess(OrderBean data);
    void loadConsumeInfoSuccess(ConsumeBean data);
    void onReturnSuccess(ConsumeBean data);
    void onReturnError(MessageBean data);
}
