/*
 * Declares the member-area requests: identity audit, orders, coupons, invoices and wallet
 * payments. Every method returns void, so results arrive only through callbacks on the presenter
 * passed in.
 */
package com.calvenor.krunner.business.mine.model;

import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;

import java.io.File;
import java.util.Map;

public interface IModel {
	/**
	 * licencePhoto is uploaded as lisencePhoto1 and idPhoto as idPhoto1, so the argument order
	 * matters. Neither may be null.
	 */
	void onAudit(Map<String, String> params, File licencePhoto, File idPhoto,
			IMemberCenterPre presenter);

	/**
	 * onOrderList and onOrderEditList report through IMemberCenterPre. onAudit and onDeleteOrder
	 * use the same presenter type.
	 */
	void onOrderList(Map<String, String> params, IMemberCenterPre presenter);

	void onOrderEditList(Map<String, String> params,
			IMemberCenterPre presenter);

	void onDeleteOrder(Map<String, String> params,
			IMemberCenterPre memberCenterPre);

	/**
	 * getCouponList and the two invoice list methods take Object-valued params, while every other
	 * method takes String values. So the map type follows the method, not the presenter type.
	 */
	void getCouponList(Map<String, Object> params,
			ICouponPresenter couponPresenter);

	void onLoadInvoiceList(Map<String, Object> params,
			IInvoicePresenter presenter);

	void onLoadInvoiceOrderList(Map<String, Object> params,
			IInvoicePresenter invoicePresenter);

	void submitInvoiceInfo(Map<String, String> params,
			IInvoicePresenter invoicePresenter);

	void onLoadInvoiceDetail(Map<String, String> params,
			IInvoicePresenter invoicePresenter);

	void onLoadLastInvoice(Map<String, String> params,
			IInvoicePresenter invoicePresenter);

	void exChangeCoupon(Map<String, String> params,
			ICouponPresenter presenter);

	/**
	 * The trade, recharge-card, WeChat, Alipay and pay-password calls all report to
	 * IWalletPresenter.
	 */
	void onPostMineTrade(Map<String, String> params,
			IWalletPresenter presenter);

	void onPostRechargeCard(Map<String, String> params,
			IWalletPresenter presenter);

	void onWechatPay(Map<String, String> params,
			IWalletPresenter presenter);

	void onAliPay(Map<String, String> params, IWalletPresenter presenter);

	void setPayPassword(Map<String, String> params,
			IWalletPresenter presenter);

}
