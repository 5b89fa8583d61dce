/*
 * Declares the three roles for a trade history screen. The presenter forwards HttpParams to the
 * model's loadTradeList, which also takes a response class and a callback. The view is handed the
 * result as a TradeBean.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface WalletContracts {

    interface View extends BaseView {
        void initTradeListData(TradeBean tradeBean);
    }

    interface Model extends BaseModel {
        void loadTradeList(HttpParams params, Class<?> clazz, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<WalletContracts.Model, View> {
        public abstract void loadTradeList(HttpParams params);
    }
}
