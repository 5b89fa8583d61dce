/*
 * Loads a trade list by passing HttpParams and AllEntity.TradeEntity to mModel.loadTradeList, then
 * casts the result to TradeBean and gives it to mView.initTradeListData. Each callback hook calls
 * its OKHttpCallback superclass method first and then the view.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.mine.contracts.WalletContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class WalletPresenter extends WalletContracts.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    public void loadTradeList(HttpParams map) {
        mModel.loadTradeList(map, AllEntity.TradeEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                TradeBean bean = (TradeBean) object;
                // The trade data is dropped when mView is null.
                if(mView!=null){
                    mView.initTradeListData(bean);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // As in every presenter here, onBefore is only ever called with true.
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

}
