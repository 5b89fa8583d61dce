/*
 * Sends the member-area requests and hands the parsed replies to the matching presenter. Each
 * method builds a body with CommonUtils from an operation string and the caller's params, then
 * sends it through OkHttpUtils. The reply is handled in an anonymous StringCallback. Most replies
 * are parsed twice with Gson: once into ErrorBean to read the code, and, when the code is 0, again
 * into the typed bean for the presenter. The only field is the log tag, so calls share no state
 * and may be made in any order.
 */
package com.calvenor.krunner.business.mine.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.CouponBean;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.model.IModel;
import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class Model implements IModel {
	/**
	 * Replies are logged under this tag, except in onAudit, which logs under "result".
	 */
	private static final String TAG = "member";

	@Override
	public void onAudit(Map<String, String> params, File licencePhoto, File idPhoto,
			final IMemberCenterPre presenter) {

		// Unlike every other method here, which posts the body as a plain string, onAudit sends a
		// multipart form. The built request string travels as the req field beside the two file
		// parts.
		String requestParams = CommonUtils.requestParams("authentication",
				params);

		// getName is called on both files while the request is built. A null file therefore fails
		// here, before anything is sent.
		OkHttpUtils.post()
				.url(API.HOST_SERVER + "/kr-is/app/member").addParams("req", requestParams)
				.addFile("lisencePhoto1", licencePhoto.getName(), licencePhoto)
				.addFile("idPhoto1", idPhoto.getName(), idPhoto).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						presenter.onAuditError(e.getMessage());
					}

					@Override
					public void onResponse(String result) {
						L.i("result", result);
						ErrorBean error = new Gson().fromJson(result,
								ErrorBean.class);
						// Code 0 yields a MessageBean for onAuditSuccess. Any other code passes
						// the server's errmsg to onAuditError, the same callback that network
						// failures use.
						if (error.getCode() == 0) {
							MessageBean pathBean = new Gson().fromJson(result,
									MessageBean.class);
							presenter.onAuditSuccess(pathBean);
						} else {
							presenter.onAuditError(error.getErrmsg());
						}
					}
				});

	}

	@Override
	public void onOrderList(Map<String, String> params,
			final IMemberCenterPre presenter) {
		String requestParams = CommonUtils.requestParams("queryMyOrder",
				params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						// Only a code 0 reply reaches the presenter. The same JSON is then parsed
						// again as MineOrder.
						if (code.getCode() == 0) {
							MineOrder order = new Gson().fromJson(response,
									MineOrder.class);
							presenter.onOrderListSuccess(order);
						}
					}
				});
	}

	@Override
	public void onOrderEditList(Map<String, String> params,
			final IMemberCenterPre presenter) {
		// This method matches onOrderList except for the operation string and the presenter
		// callback that receives the MineOrder.
		String requestParams = CommonUtils.requestParams("queryEditableOrder",
				params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							MineOrder order = new Gson().fromJson(response,
									MineOrder.class);
							presenter.onOrderEditListSuccess(order);
						}
					}
				});
	}

	@Override
	public void onDeleteOrder(Map<String, String> params,
			final IMemberCenterPre presenter) {
		String requestParams = CommonUtils.requestParams("modifyMyOrder",
				params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean bean = new Gson().fromJson(response,
								ErrorBean.class);
						// The ErrorBean is passed on whatever its code is. onDeleteSuccess gets
						// both code and errmsg and must tell success from failure itself.
						presenter.onDeleteSuccess(bean);
					}
				});
	}

	@Override
	public void getCouponList(Map<String, Object> params,
			final ICouponPresenter presenter) {
		// requestParams1 is used because this params map holds Object values. The String-valued
		// methods use requestParams.
		String requestParams = CommonUtils.requestParams1(
				"queryMktCouponRecList", params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/mktCouponRec")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						// The reply goes straight into CouponBean without the ErrorBean code
						// check. onCouponListSuccess therefore receives every parsed reply,
						// whatever its code.
						CouponBean bean = new Gson().fromJson(response,
								CouponBean.class);
						presenter.onCouponListSuccess(bean);
					}
				});
	}

	@Override
	public void onLoadInvoiceList(Map<String, Object> params,
			final IInvoicePresenter presenter) {
		// This list comes from the memberOrder path. The other invoice calls below use the invoice
		// path.
		String requestParams = CommonUtils.requestParams1("queryForInvoiceList", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/memberOrder")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							InvoiceBean invoiceBean = new Gson().fromJson(response,
									InvoiceBean.class);
							presenter.onInvoiceListData(invoiceBean);
						}
					}
				});
	}

	@Override
	public void onLoadInvoiceOrderList(Map<String, Object> params,
			final IInvoicePresenter presenter) {
		// queryByCond returns invoice orders, parsed as InvoiceOrderBean and passed to
		// onInvoiceOrderData on code 0.
		String requestParams = CommonUtils.requestParams1("queryByCond", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/invoice")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							InvoiceOrderBean invoiceBean = new Gson().fromJson(response,
									InvoiceOrderBean.class);
							presenter.onInvoiceOrderData(invoiceBean);
						}
					}
				});
	}

	@Override
	public void submitInvoiceInfo(Map<String, String> params,
			final IInvoicePresenter presenter) {
		String requestParams = CommonUtils.requestParams("addInvoice", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/invoice")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							// Success carries no data, so submitInvoiceSuccess takes no arguments.
							// A non-zero code produces no callback.
							presenter.submitInvoiceSuccess();
						}
					}
				});
	}

	@Override
	public void onLoadInvoiceDetail(Map<String, String> params,
			final IInvoicePresenter presenter) {
		// This method parses the same InvoiceDetail shape as onLoadLastInvoice. Only the operation
		// string and the presenter callback differ.
		String requestParams = CommonUtils.requestParams("queryById", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/invoice")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							InvoiceDetail detail = new Gson().fromJson(response,
									InvoiceDetail.class);
							presenter.onInvoiceInfoData(detail);
						}
					}
				});
	}

	@Override
	public void onLoadLastInvoice(Map<String, String> params,
			final IInvoicePresenter presenter) {
		String requestParams = CommonUtils.requestParams("queryLastOne", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/invoice")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							InvoiceDetail detail = new Gson().fromJson(response,
									InvoiceDetail.class);
							// The latest invoice goes to onLastInvoiceData, a separate callback
							// from onInvoiceInfoData, so the presenter can tell the two requests
							// apart.
							presenter.onLastInvoiceData(detail);
						}
					}
				});
	}

	@Override
	public void exChangeCoupon(Map<String, String> params,
							   final ICouponPresenter presenter) {
		String requestParams = CommonUtils.requestParams("addCouponRec", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/mktCouponRec")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						// Success needs no payload, so exChangeSuccess takes no arguments.
						if (code.getCode() == 0) {
							presenter.exChangeSuccess();
						} else {
							// On a non-zero code, the message comes from the nested content, data
							// and message path of the reply parsed as MessageBean. ErrorBean's
							// errmsg is not used here.
							MessageBean bean = new Gson().fromJson(response, MessageBean.class);
							presenter.exChangeError(bean.getContent().getData().getMessage());
						}
					}
				});
	}

	@Override
	public void onPostMineTrade(Map<String, String> params,
							   final IWalletPresenter presenter) {
		String requestParams = CommonUtils.requestParams("queryTradeInfo", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							// On code 0 the trade history is parsed as TradeBean for
							// onTradeListData.
							TradeBean tradeBean = new Gson().fromJson(response, TradeBean.class);
							presenter.onTradeListData(tradeBean);
						}
					}
				});
	}

	@Override
	public void onPostRechargeCard(Map<String, String> params,
							final IWalletPresenter presenter) {
		String requestParams = CommonUtils.requestParams("queryRechargePolicy", params);

		L.i(requestParams);

		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							// On code 0 the recharge policy is parsed as RechargeBean and passed
							// to onRechargeCardData.
							RechargeBean rechargeBean = new Gson().fromJson(response, RechargeBean.class);
							presenter.onRechargeCardData(rechargeBean);
						}
					}
				});
	}

	@Override
	public void onWechatPay(Map<String, String> params,
									   final IWalletPresenter presenter) {
		String requestParams = CommonUtils.requestParams("weChatRechargePay", params);
		// The WeChat order is posted to the wechatPay path. A network failure is only written to
		// the log.
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/wechatPay")
				.content(requestParams).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						L.e(TAG, e.getMessage());
					}

					@Override
					public void onResponse(String response) {
						L.i(TAG, response);
						ErrorBean code = new Gson().fromJson(response,
								ErrorBean.class);
						if (code.getCode() == 0) {
							WechatPay pay = new Gson().fromJson(response, WechatPay.class);
							// The whole WechatPay bean goes to the presenter, so the presenter
							// reads the payment fields from it.
							presenter.onWechatPayInfo(pay);

						}
					}
				});
	}

	@Override
	public void onAliPay(Map<String, String> params,
							final IWalletPresenter presenter) {
		String requestParams = CommonUtils.requestParams("alipayRechargePay", params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/alipay")
				.content(requestParams).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				L.e(TAG, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				L.i(TAG, response);
				ErrorBean code = new Gson().fromJson(response,
						ErrorBean.class);
				if (code.getCode() == 0) {
					AliPayInfo pay = new Gson().fromJson(response, AliPayInfo.class);
					// Unlike the WeChat call, onAliPayInfo receives only the aliPay value taken
					// from the reply's content, not the whole bean.
					presenter.onAliPayInfo(pay.getContent().getAliPay());
				}
			}
		});
	}

	@Override
	public void setPayPassword(Map<String, String> params,
			final IWalletPresenter presenter) {
		String requestParams = CommonUtils.requestParams("setPayPassword", params);
		OkHttpUtils.postString().url(API.HOST_SERVER + "/kr-is/app/member")
				.content(requestParams).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// Both failure paths end in setPayPasswordError. This one passes the network
				// exception message after logging it, and the reply handler passes the server's
				// errmsg on a non-zero code.
				L.e(TAG, e.getMessage());
				presenter.setPayPasswordError(e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				L.i(TAG, response);
				ErrorBean code = new Gson().fromJson(response,
						ErrorBean.class);
				if (code.getCode() == 0) {
					// Success carries no data, so setPayPasswordSuccess takes no arguments.
					presenter.setPayPasswordSuccess();
				} else {
					presenter.setPayPasswordError(code.getErrmsg());
				}
			}
		});
	}

}
