package com.calvenor.krunner.business.mine.model;

import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;

import java.io.File;
import java.util.Map;

/**
 * Methods that take Map<String, Object> go through CommonUtils.requestParams1, and the others
 * through requestParams.
 */
public interface IModel {
	/**
	 * licencePhoto is uploaded as lisencePhoto1 and idPhoto as idPhoto1, so the argument order
	 * matters. Neither may be null.
	 */
	void onAudit(Map<String, String> paramsString, File licencePhoto, File idPhoto,
			IMemberCenterPre presenter);

	void onOrderList(Map<String, String> paramsString, IMemberCenterPre presenter);

	void onOrderEditList(Map<String, String> paramsString,
			IMemberCenterPre presenter);

	void onDeleteOrder(Map<String, String> paramsString,
			IMemberCenterPre memberCenterPre);

	void getCouponList(Map<String, Object> paramsString,
			ICouponPresenter couponPresenter);

	void onLoadInvoiceList(Map<String, Object> paramsString,
			IInvoicePresenter presenter);

	void onLoadInvoiceOrderList(Map<String, Object> paramsString,
			IInvoicePresenter invoicePresenter);

	void submitInvoiceInfo(Map<String, String> paramsString,
			IInvoicePresenter invoicePresenter);

	void onLoadInvoiceDetail(Map<String, String> paramsString,
			IInvoicePresenter invoicePresenter);

	void onLoadLastInvoice(Map<String, String> paramsString,
			IInvoicePresenter invoicePresenter);

	void exChangeCoupon(Map<String, String> paramsString,
			ICouponPresenter presenter);

	void onPostMineTrade(Map<String, String> paramsString,
			IWalletPresenter presenter);

	void onPostRechargeCard(Map<String, String> paramsString,
			IWalletPresenter presenter);

	void onWechatPay(Map<String, String> paramsString,
			IWalletPresenter presenter);

	void onAliPay(Map<String, String> paramsString, IWalletPresenter presenter);

	void setPayPassword(Map<String, String> paramsString,
			IWalletPresenter presenter);

}
