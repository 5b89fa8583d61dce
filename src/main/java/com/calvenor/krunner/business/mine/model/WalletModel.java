/*
 * Loads the member's trade history with a GET carrying the caller's HttpParams and response class.
 * The contract's view receives the result as a TradeBean.
 */
package com.calvenor.krunner.business.mine.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.mine.contracts.WalletContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class WalletModel implements WalletContracts.Model {
    @Override
    public void loadTradeList(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "mm/member/queryTradeInfo", params, callback, clazz);
    }
}
