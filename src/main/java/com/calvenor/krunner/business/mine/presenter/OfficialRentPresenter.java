/*
 * Loads the user's rental orders and the audit orders through one model method,
 * mModel.loadOfficialOrder, which is given a different AllEntity class for each. Each callback
 * casts the result to the matching bean before calling the inherited mView. Both pass true to
 * onBefore and forward errors and the after event to the view.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.AuditOrder;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.mine.contracts.OfficialRentContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

/**
 * 功能：我的租借
 */
public class OfficialRentPresenter extends OfficialRentContracts.Presenter {
    @Override
    public void onStart() {

    }

    /**
     * The response is parsed as MineOrderEntity, and the whole MineOrder goes to initData.
     */
    @Override
    public void loadMyOrder(JSONObject map) {
        mModel.loadOfficialOrder(map, AllEntity.MineOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                MineOrder mineOrder = (MineOrder) data;
                if (mView != null) {
                    mView.initData(mineOrder);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    /**
     * Makes the same model call with AuditOrderEntity. Only the orders field of the AuditOrder
     * reaches initOfficialData, and reading that field requires data to be non-null.
     */
    @Override
    public void loadAuditOrder(JSONObject auditOrder) {
        mModel.loadOfficialOrder(auditOrder, AllEntity.AuditOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AuditOrder auditOrders = (AuditOrder) data;
                if (mView != null) {
                    mView.initOfficialData(auditOrders.orders);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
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
