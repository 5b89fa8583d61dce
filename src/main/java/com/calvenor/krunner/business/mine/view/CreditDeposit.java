/*
 * Shows a base deposit tab (request type 4) and a long-term deposit tab (type 8), each a list of
 * payable options with a footer for asking for a refund or cancelling one. initView inflates both
 * footers, then init asks the presenter for both lists and the long-term status, which come back
 * through the init callbacks. Tapping a payable row fills that tab's request object and opens the
 * payment-method dialog, whose choice adds payType and sends the object. isBasePledge, changed by
 * tab switches, swipes and refund actions, picks the tab and request object for every later step.
 * Successful payments and refund actions relaunch the activity on the same tab.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.PledgeType;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.adapter.BasePledgeAdapter;
import com.calvenor.krunner.business.mine.adapter.CreditDepositAdapter;
import com.calvenor.krunner.business.mine.contracts.CreditDepositContract;
import com.calvenor.krunner.business.mine.model.CreditDepositModel;
import com.calvenor.krunner.business.mine.presenter.CreditDepositPresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.PromptDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Acts as the presenter's view, as the payment dialog's callback and as the touch listener that
 * feeds swipes to the gesture detector.
 */
public class CreditDeposit extends CustomActivity<CreditDepositPresenter, CreditDepositModel> implements CreditDepositContract.View, PayWayDialog.CallbackPayWay, View.OnTouchListener {
    @Bind(R.id.base_pledge_ll)
    LinearLayout basePLedgeLL;
    @Bind(R.id.base_pledge_tv)
    TextView basePledgeTitle;
    @Bind(R.id.base_pledge_iv)
    ImageView basePledgeIV;
    @Bind(R.id.long_pledge_ll)
    LinearLayout longPledgeLL;
    @Bind(R.id.long_pledge_tt)
    TextView longPledgeTitle;
    @Bind(R.id.long_pledge_iv)
    ImageView longPledgeIV;
    @Bind(R.id.credit_pledge_list)
    ListView creditPldedgeList;

    @OnItemClick({R.id.credit_pledge_list, R.id.base_pledge_list})
    public void onItemClick(int position) {
        // Both lists share this handler, so the active tab, not the list that was clicked, picks
        // the data set. Position indexes infos directly; a tap on the footer row (past the end of
        // infos) is ignored.
        if (position >= (isBasePledge ? basePledgeListData : longPledgeData).infos.size()) {
            return;
        }
        // Only rows whose own pledgeStatus is true react. When the tab's overall pledgeStatus is
        // 2, a confirmation dialog comes first. Otherwise the pay dialog opens at once and the
        // request object gets the row's sortIndex with type 4. Both happen in this call, before
        // the user can pick a method.
        if (isBasePledge) {
            if (basePledgeListData.infos.get(position).pledgeStatus) {
                if (basePledgeListData.pledgeStatus == 2) {
                    guideBasePledgeDialog(position);
                } else {
                    getPayDialog();
                    basePledgePayBody.put("sortIndex", basePledgeListData.infos.get(position).sortIndex);
                    basePledgePayBody.put("pledgeType", 4);
                }
            }
        } else {
            // Same flow for the long-term tab with type 8. Here status 2 is read from
            // longPledgeData, not from pledgeInfo.
            if (longPledgeData.infos.get(position).pledgeStatus) {
                if (longPledgeData.pledgeStatus == 2) {
                    guideDialogNew(position);
                } else {
                    getPayDialog();
                    longPledgePayBody.put("sortIndex", longPledgeData.infos.get(position).sortIndex);
                    longPledgePayBody.put("pledgeType", 8);
                }
            }
        }

    }

    @Bind(R.id.base_pledge_list)
    ListView basePledgeList;
    /**
     * Set by initBasePledgeListData; its infos back both onItemClick and guideBasePledgeDialog.
     */
    PledgeType basePledgeListData;
    PledgeType pledgeInfo;

    /**
     * Relies on longPledgeFooter already existing, which holds because initView inflates the
     * footers before init sends any request. Status 2 shows the cancel-refund button and hides the
     * refund button; any other value does the reverse.
     */
    @Override public void initCurrentPledgeStatus(PledgeType data) {
        pledgeInfo = data;
        if (pledgeInfo.pledgeStatus == 2) {//已退款
            isRefound = true;
        } else {
            isRefound = false;
        }
        if (isRefound) {
            longPledgeFooter.findViewById(R.id.return_credit_pledge).setVisibility(View.GONE);
            longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setVisibility(View.VISIBLE);
        } else {
            longPledgeFooter.findViewById(R.id.return_credit_pledge).setVisibility(View.VISIBLE);
            longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setVisibility(View.GONE);
        }
    }

    @Override public int getLayoutId() {
        return R.layout.layout_activity_credit_deposit;
    }

    CreditDepositAdapter creditDepositAdapter;
    View longPledgeFooter, basePledgeFooter;
    BasePledgeAdapter basePledgeAdapter;
    PledgeType longPledgeData;

    /**
     * Builds a new adapter on every call. The footer's buttons lead to a refund request through
     * guideDialog and a refund cancel through cancelRefund, both with type 8.
     */
    @Override public void initCreditdepositListData(final PledgeType listData) {
        longPledgeData = listData;
        creditDepositAdapter = new CreditDepositAdapter(mContext, longPledgeData);
        longPledgeFooter.findViewById(R.id.return_credit_pledge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                guideDialog(8);
            }
        });
        longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancelRefund(8);
            }
        });
        // A zero amount leaves this tab without a footer, so its refund buttons never appear. With
        // a footer and 3 options, rows 0 to 2 are options and row 3 is the footer.
        if (listData.pledgeAmt != 0d) {
            creditPldedgeList.addFooterView(longPledgeFooter);
        }
        creditPldedgeList.setAdapter(creditDepositAdapter);
        creditDepositAdapter.notifyDataSetChanged();
    }

    @Override public void initBasePledgeListData(PledgeType listData) {
        SPUtils.put(this, "pledgeStatus", listData.pledgeStatus);
        basePledgeListData = listData;
        basePledgeAdapter = new BasePledgeAdapter(mContext, listData);
        basePledgeList.setAdapter(basePledgeAdapter);
        if (listData.pledgeAmt != 0d) {
            basePledgeList.addFooterView(basePledgeFooter);
        }
        basePledgeAdapter.notifyDataSetChanged();
        // Unlike the long-term tab, whose buttons follow pledgeInfo, this tab's buttons and
        // isBasePledgeRefound come from the list data itself.
        if (basePledgeListData.pledgeStatus == 2) {//已退款
            isBasePledgeRefound = true;
            basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setVisibility(View.GONE);
            basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setVisibility(View.VISIBLE);
        } else {
            isBasePledgeRefound = false;
            basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setVisibility(View.VISIBLE);
            basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setVisibility(View.GONE);
        }
        basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                guideDialog(4);
            }
        });
        basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancelRefund(4);
            }
        });
    }

    /**
     * Closes the method dialog and hands the server's order data to CommonUtils.wechatPay. No
     * completion callback is set here; an Integer 0 event received by helloEventBus is what leads
     * to paySuccess.
     */
    @Override public void initWechactPayInfo(WechatPay data) {
        payWayDialog.cancel();
        CommonUtils.wechatPay(mContext, data);
    }

    @Override public void initAliPayInfo(String data) {
        payWayDialog.cancel();
        // data goes unchanged to AliPayUtil. Success shows a toast and relaunches through
        // paySuccess; failure only shows the failure text and leaves the screen as it is.
        AliPayUtil aliPay = new AliPayUtil(this, data, new AliPayUtil.ResultHandler() {
            @Override public void successful() {
                T.showShort(mContext, "支付成功");
                paySuccess();
            }

            @Override public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        aliPay.pay();
    }

    /**
     * Only the literal reply "success" counts as done. Any other text is shown as the message and
     * the screen stays.
     */
    @Override public void initRefundPledgeInfo(String data) {
        if (data.equals("success")) {
            T.showShort(mContext, R.string.refound_success_prompt);
            paySuccess();
        } else {
            T.showShort(mContext, data);
        }
    }

    /**
     * Both outcomes relaunch the screen so the footers reflect the server's state; only a reply
     * other than "success" also shows its text.
     */
    @Override public void cacelRefoundPayResult(String data) {
        if (data.equals("success")) {
            T.showShort(mContext, R.string.cancel_refound_pledge_info);
            paySuccess();
        } else {
            paySuccess();
            T.showShort(mContext, data);
        }
    }

    /**
     * Starts a fresh instance and finishes this one, so lists, status and footers load again.
     * After paying on the long-term tab isBasePledge is false, the extra is "1", and the new
     * instance's init calls longPledgeMethod; "2" reopens the base tab.
     */
    private void paySuccess() {
        intent = new Intent(this, CreditDeposit.class);
        if (!isBasePledge) {
            intent.putExtra("isLongPledge", "1");
        } else {
            intent.putExtra("isLongPledge", "2");
        }
        startActivity(intent);
        finish();
    }

    private PayWayDialog payWayDialog;
    /**
     * Kept for the activity's life. A row tap sets sortIndex and pledgeType, and onRequestPay adds
     * payType. Keys are overwritten and never removed, so each body carries the last row chosen on
     * its tab.
     */
    private JSONObject longPledgePayBody = new JSONObject();
    private JSONObject basePledgePayBody = new JSONObject();

    /**
     * WeChat sets payType 1 and Alipay sets payType 2 on the active tab's body; any other PayWay
     * does nothing. For example, on the base tab a row with sortIndex 3 followed by WeChat sends
     * sortIndex 3, pledgeType 4 and payType 1.
     */
    @Override public void onRequestPay(PayWay payWay) {
        if (payWay == PayWay.WechatPay) {
            if (isBasePledge) {
                basePledgePayBody.put("payType", 1);
                mPresenter.pledgeWechactpay(basePledgePayBody);
            } else {
                longPledgePayBody.put("payType", 1);
                mPresenter.pledgeWechactpay(longPledgePayBody);
            }
        } else if (payWay == PayWay.AliPay) {
            if (isBasePledge) {
                basePledgePayBody.put("payType", 2);
                mPresenter.pledgeAlipay(basePledgePayBody);
            } else {
                longPledgePayBody.put("payType", 2);
                mPresenter.pledgeAlipay(longPledgePayBody);
            }
        }

    }

    private Intent intent;
    /**
     * Shared by guideDialog and cancelRefund, each of which puts pledgeType again before sending.
     * init uses its own local params instead.
     */
    HttpParams params = new HttpParams();
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 picks the tab from the isLongPledge extra: "1" opens the long-term tab
        // and anything else opens the base tab. The extra must be present, because equals is
        // called on it directly.
        if (requestCode == 0) {
            if (data.getStringExtra("isLongPledge").equals("1")) {
                longPledgeMethod();
            } else {
                basePledgeMethod();
            }
        }
    }

    /**
     * Each panel opens ContentActivity with its own content id under "position"; both pass the
     * same name.
     */
    @OnClick({R.id.long_pledge_view, R.id.base_pledge_view}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.long_pledge_view:
                Intent intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position", CommonContant.longReservePledgeID);
                intent.putExtra("name", CommonContant.pledge_fee_name);
                startActivity(intent);
                break;
            case R.id.base_pledge_view:
                Intent intentB = new Intent(mContext, ContentActivity.class);
                intentB.putExtra("position", CommonContant.pledgeFeeId);
                intentB.putExtra("name", CommonContant.pledge_fee_name);
                startActivity(intentB);
                break;
        }
    }

    /**
     * Created on first use and reused after that; the balance option is hidden again on every
     * show.
     */
    private void getPayDialog() {
        if (payWayDialog == null) {
            payWayDialog = new PayWayDialog(mContext, this);
        }
        payWayDialog.show();
        payWayDialog.setBalanceVisibility(View.GONE);
    }

    @Bind(R.id.long_pledge_view)
    LinearLayout longPledgeView;
    @Bind(R.id.base_pledge_view)
    LinearLayout basePledgeView;
    @Bind(R.id.main_view)
    LinearLayout mainView;

    /**
     * Registers with EventBus here and unregisters in onDestroy. The footers are inflated before
     * init because the responses to init's requests look them up and attach them.
     */
    @Override public void initView() {
        EventBus.getDefault().register(this);
        longPledgeFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_listview_bottom_button, null);
        basePledgeFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_listview_base_pledge_bottom_button, null);
        init();
        initTitle();
    }

    /**
     * Both long-term requests share one params object with pledgeType 8; the base list is
     * requested separately with type 4.
     */
    private void init() {
        HttpParams params = new HttpParams();
        params.put("pledgeType", 8);
        mPresenter.getCreditDepositList(params);
        mPresenter.getCurrentPledgeStatus(params);

        HttpParams basePledgeParams = new HttpParams();
        basePledgeParams.put("pledgeType", 4);
        mPresenter.getBasePledgeListData(basePledgeParams);
        //手势监听
        mGestureDetector = new GestureDetector(CreditDeposit.this, myGestureListener);
        mainView.setOnTouchListener(this);
        mainView.setLongClickable(true);
        //手势监听
        basePledgeList.setOnTouchListener(this);
        basePledgeList.setLongClickable(true);
        creditPldedgeList.setOnTouchListener(this);
        creditPldedgeList.setLongClickable(true);
        // A relaunch from paySuccess carries isLongPledge; without the extra the screen stays on
        // the default base tab.
        intentFlag = getIntent();
        if (intentFlag.getStringExtra("isLongPledge") != null) {
            if (intentFlag.getStringExtra("isLongPledge").equals("1")) {
                longPledgeMethod();
            } else {
                basePledgeMethod();
            }
        }
    }
    private Intent intentFlag;

    @Bind(R.id.go_back)
    ImageView goBack;

    private void initTitle() {
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        basePLedgeLL.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                basePledgeMethod();
            }
        });
        longPledgeLL.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                longPledgeMethod();
            }
        });
    }

    /**
     * isRefound and isBasePledgeRefound decide which footer button each tab shows when it is
     * selected again. isBasePledge starts true, so the base tab is active until a switch.
     */
    boolean isRefound, isBasePledgeRefound;
    boolean isBasePledge = true;
    PromptDialog promptDialog;

    /**
     * Only changes visibility and colours and makes no request, so the long-term list shows
     * whatever data has already arrived.
     */
    private void longPledgeMethod() {
        isBasePledge = false;
        if (isRefound) {
            longPledgeFooter.findViewById(R.id.return_credit_pledge).setVisibility(View.GONE);
            longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setVisibility(View.VISIBLE);
        } else {
            longPledgeFooter.findViewById(R.id.return_credit_pledge).setVisibility(View.VISIBLE);
            longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setVisibility(View.GONE);
        }
        basePledgeList.setVisibility(View.GONE);
        basePledgeView.setVisibility(View.GONE);
        creditPldedgeList.setVisibility(View.VISIBLE);
        longPledgeView.setVisibility(View.VISIBLE);
        longPledgeTitle.setTextColor(getResources().getColor(R.color.gold_text));
        longPledgeIV.setVisibility(View.VISIBLE);
        basePledgeTitle.setTextColor(getResources().getColor(R.color.main_gray));
        basePledgeIV.setVisibility(View.GONE);
    }

    private void basePledgeMethod() {
        isBasePledge = true;
        if (isBasePledgeRefound) {
            basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setVisibility(View.GONE);
            basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setVisibility(View.VISIBLE);
        } else {
            basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setVisibility(View.VISIBLE);
            basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setVisibility(View.GONE);
        }
        creditPldedgeList.setVisibility(View.GONE);
        longPledgeView.setVisibility(View.GONE);
        basePledgeList.setVisibility(View.VISIBLE);
        basePledgeView.setVisibility(View.VISIBLE);
        basePledgeTitle.setTextColor(getResources().getColor(R.color.gold_text));
        basePledgeIV.setVisibility(View.VISIBLE);
        longPledgeTitle.setTextColor(getResources().getColor(R.color.main_gray));
        longPledgeIV.setVisibility(View.GONE);
    }

    /**
     * Sets isBasePledge first so that the reply, which ends in paySuccess, relaunches on the tab
     * being acted on. The footer and the refund flag change here whatever the reply is; the
     * relaunch then reloads them.
     */
    private void cancelRefund(int pledgeType) {
        if (pledgeType == 4) {
            isBasePledge = true;
            params.put("pledgeType", 4);
            mPresenter.cancelRefoundPay(params);
            basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).setVisibility(View.GONE);
            basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).setVisibility(View.VISIBLE);
            isBasePledgeRefound = false;
        } else {
            isBasePledge = false;
            params.put("pledgeType", 8);
            mPresenter.cancelRefoundPay(params);
            longPledgeFooter.findViewById(R.id.return_credit_pledge).setVisibility(View.GONE);
            longPledgeFooter.findViewById(R.id.cancel_refound_pledge).setVisibility(View.VISIBLE);
            isRefound = false;
        }
    }

    /**
     * pledgeType 4 sends a base deposit refund and any other value sends a long-term refund. The
     * shared params field is overwritten on each call.
     */
    private void guideDialog(final int pledgeType) {
        // Each call replaces the promptDialog field; the listeners read that field, so they act on
        // the dialog shown last.
        promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("押金退款，可能会影响正常用车，是否确认申请?");
        promptDialog.setCancelText("取消");
        promptDialog.setSureText("确定");
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // isBasePledge is set before the request so that paySuccess, called from
                // initRefundPledgeInfo on success, reopens this tab.
                if (pledgeType == 4) {
                    isBasePledge = true;
                    params.put("pledgeType", 4);
                    mPresenter.RefoundPay(params);
                } else {
                    isBasePledge = false;
                    params.put("pledgeType", 8);
                    mPresenter.RefoundPay(params);
                }
                promptDialog.cancel();
            }
        });
        promptDialog.cancelSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                promptDialog.cancel();
            }
        });
    }

    /**
     * sort indexes longPledgeData.infos. Confirming fills the long-term request object the same
     * way a direct tap does.
     */
    public void guideDialogNew(final int sort) {
        promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("继续缴纳押金将取消退款申请！是否继续缴纳押金？缴纳完成自动取消押金退款申请");
        promptDialog.setCancelText("取消");
        promptDialog.setSureText("继续");
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPayDialog();
                longPledgePayBody.put("sortIndex", longPledgeData.infos.get(sort).sortIndex);
                longPledgePayBody.put("pledgeType", 8);
                promptDialog.cancel();
            }
        });
        promptDialog.cancelSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                promptDialog.cancel();
            }
        });
    }

    /**
     * This is the base deposit version of guideDialogNew and uses basePledgeListData and
     * basePledgePayBody.
     */
    private void guideBasePledgeDialog(final int position) {
        promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("继续缴纳押金将取消退款申请！是否继续缴纳押金？缴纳完成自动取消押金退款申请");
        promptDialog.setCancelText("取消");
        promptDialog.setSureText("继续");
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPayDialog();
                basePledgePayBody.put("sortIndex", basePledgeListData.infos.get(position).sortIndex);
                basePledgePayBody.put("pledgeType", 4);
                promptDialog.cancel();
            }
        });
        promptDialog.cancelSetClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                promptDialog.cancel();
            }
        });
    }

    /**
     * Runs on the main thread, so it can show a toast and start an activity. Only an Integer of 0
     * reacts, with the same relaunch as a finished Alipay payment.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer message) {
        if (message == 0) {//支付成功、刷新界面
            T.showShort(mContext, "支付成功");
            paySuccess();
        }
    }

    /**
     * Pairs with the register in initView; if the activity stayed registered, it would keep
     * receiving events after it is finished.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 手势统计监听
    private static final int FLING_MIN_DISTANCE = 200;
    /**
     * A swipe needs more than 200 px of horizontal travel; a minimum speed of 0 accepts any
     * nonzero horizontal velocity.
     */
    private static final int FLING_MIN_VELOCITY = 0;
    GestureDetector mGestureDetector;
    GestureDetector.SimpleOnGestureListener myGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling from x 500 to x 250 gives a leftward distance of 250, above 200, so the
            // long-term tab opens; from 250 to 500 the rightward distance is 250 and the base tab
            // opens. Vertical travel is ignored, and returning false leaves the fling unconsumed.
            float leftwardDistance = e1.getX() - e2.getX(); //向左滑动切换到长期押金
            float rightwardDistance = e2.getX() - e1.getX(); //向右滑动切换到基础押金
            if (leftwardDistance > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                longPledgeMethod();
            } else if (rightwardDistance > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                basePledgeMethod();
            }
            return false;
        }
    };

    /**
     * Returns the detector's result, so touches it does not consume still reach the views' own
     * handling, such as list scrolling and row taps.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
