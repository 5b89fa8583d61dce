/*
 * Fetches the invoice list through the inherited mModel and passes it to the inherited mView.
 * Error, before and after events are forwarded to the view, with false given to onBefore.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.InvoiceExData;
import com.calvenor.krunner.business.mine.contracts.InvoiceListContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

/**
 * 功能：发票列表
 */
public class InvoiceListPresenter extends InvoiceListContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getInvoiceList(HttpParams params) {
        mModel.getInvoiceList(params, AllEntity.InvoiceListEntity.class, new OKHttpCallback() {
            // The list comes as data and the extra InvoiceExData as exData. Both are cast before
            // the view check, so a response of any other shape throws ClassCastException even when
            // no view is attached.
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                List<Invoice> invoices = (List<Invoice>) data;
                InvoiceExData exData1 = (InvoiceExData) exData;
                if (mView != null) {
                    mView.initInvoiceList(invoices, exData1);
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
                mView.onBefore(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }
}
