/*
 * Declares the model-view-presenter contract for invoice history. One Model call loads the list
 * with HttpParams and a return class, and the View receives the invoices together with an
 * InvoiceExData object that comes alongside the list.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.InvoiceExData;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface InvoiceListContracts {
    interface Model extends BaseModel {
        void getInvoiceList(HttpParams params, Class<?> returnClass, OKHttpCallback callback);
    }

    interface View extends BaseView {
        void initInvoiceList(List<Invoice> invoiceList, InvoiceExData invoiceExData);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 加载发票列表
         *
         * @param params
         */
        public abstract void getInvoiceList(HttpParams params);
    }
}
