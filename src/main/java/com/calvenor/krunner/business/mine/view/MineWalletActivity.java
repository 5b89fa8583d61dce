/*
 * Shows the wallet screen: cash balance, invoiceable amount, pledge total and a paged list of
 * trade records, loaded through WalletPresenter, whose groups are kept expanded. Loads start from
 * onResume, pull-to-refresh and load-more, and each one sends the shared map of paging parameters.
 * Replies arrive in initTradeListData, which rebuilds the list for page 1 and appends to it for
 * later pages. The balance is cached with SPUtils, so the last known value appears before the
 * first reply. Taps open the recharge, invoice, pledge and payment-management screens.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.mine.adapter.TradeAdapter;
import com.calvenor.krunner.business.mine.contracts.WalletContracts;
import com.calvenor.krunner.business.mine.model.WalletModel;
import com.calvenor.krunner.business.mine.presenter.WalletPresenter;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */

public class MineWalletActivity extends CustomActivity<WalletPresenter, WalletModel> implements WalletContracts.View
        , XExpandableListView.IXExpandableListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.balances)
    TextView balances;
    @Bind(R.id.recharge)
    TextView recharge;
    @Bind(R.id.mine_bill)
    XExpandableListView mineBill;
    @Bind(R.id.invoice_amt)
    TextView invoiceAmt;
    @Bind(R.id.invoice_view)
    LinearLayout invoiceView;
    @Bind(R.id.pledge_lead_click)
    RelativeLayout pledge_lead;
    @Bind(R.id.have_pay_pledge)
    TextView havePayPledge;
    @Bind(R.id.minewallet_bg)
    RelativeLayout minewalletBg;
    /**
     * Request parameters shared by every load. pagesize is put once in init, and each later load
     * overwrites only pageindex, so pagesize keeps its first value.
     */
    HttpParams map = new HttpParams();
    /**
     * The page number starts at 1. It is reset to 1 on resume and refresh and incremented by
     * load-more, and initTradeListData checks it to decide between rebuilding and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private TradeAdapter adapter;
    private List<TradeBean.Trade> tradeList;
    /**
     * Last invoice amount received, passed as text to the invoice screen. It is 0.0 until the
     * first reply arrives.
     */
    private double invoiceAmtIntent;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_wallet;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example back from recharging, reloads page 1 so the
        // balance and trade list are current.
        pageIndex = 1;
        map.put("pageindex", pageIndex + "");
        mPresenter.loadTradeList(map);

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.member_wallet);
        titleBar.setBtnRight(R.string.pay_manage);
        titleBar.setBtnRightColor(getResources().getColor(R.color.black));
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, PayManageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void init() {
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", pageSize + "");
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        // Reads the balance cached under key cashBalance, which initTradeListData writes. It shows
        // "0" when nothing has been stored yet.
        balances.setText((String) SPUtils.get(mContext, "cashBalance", "0"));
        mineBill.setXExpandableListViewListener(this, -1);
        //不可点击
        mineBill.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }

    @OnClick({R.id.recharge, R.id.invoice_view, R.id.pledge_lead_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_view:
                intent = new Intent(mContext, MineInvoiceEditActivity.class);
                intent.putExtra("isFromOrder", false);
                // The amount is sent as a string: for example, 12.5 becomes "12.5", and before any
                // reply it is "0.0".
                intent.putExtra("invoiceAmt", invoiceAmtIntent + "");
                startActivity(intent);
                break;
            case R.id.recharge:
                intent = new Intent(mContext, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.pledge_lead_click:
                intent = new Intent(mContext, CreditDeposit.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void initTradeListData(TradeBean tradeBean) {
        mineBill.setRefreshTime();
        balances.setText(tradeBean.getCashBalance());
        invoiceAmt.setText(tradeBean.getInvoiceAmt() + "元");
        invoiceAmtIntent = tradeBean.getInvoiceAmt();
        // The invoice entry is only ever switched to visible here, when the amount is positive.
        // Otherwise it keeps whatever visibility it already had.
        if (tradeBean.getInvoiceAmt() > 0) {
            invoiceView.setVisibility(View.VISIBLE);
        }
        SPUtils.put(mContext, "cashBalance", tradeBean.getCashBalance());
        loadingDialog.cancel();
        // Page 1 replaces the list, creates a new adapter and sets the pledge total. Later pages
        // append to the existing tradeList, which exists only after a page-1 reply has been
        // handled.
        if (pageIndex == 1) {
            tradeList = new ArrayList<>();
            tradeList.addAll(tradeBean.getTrade());
            adapter = new TradeAdapter(mContext, tradeList, tradeBean);
            havePayPledge.setText(tradeBean.getPledgeTotalAmt() + "元");
            mineBill.setAdapter(adapter);

        } else {
            tradeList.addAll(tradeBean.getTrade());
            adapter.notifyDataSetChanged();
        }
        // Load-more stays enabled until the loaded rows reach the server's total. For example, a
        // total of 23 at 10 per page turns it off after page 3, when 23 rows are held.
        if (tradeList.size() >= tradeBean.getTotal()) {
            mineBill.setPullLoadEnable(false);
        } else {
            mineBill.setPullLoadEnable(true);
        }
        // Both indicators are stopped, whichever gesture started the request.
        mineBill.stopRefresh();
        mineBill.stopLoadMore();
        // Expands every group after each reply, including newly appended ones. Clearing the group
        // indicator removes the expand arrow.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mineBill.setGroupIndicator(null);
            mineBill.expandGroup(i);
        }
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        map.put("pageindex", pageIndex + "");
        mPresenter.loadTradeList(map);
    }

    @Override
    public void onLoadMore(int id) {
        // The page number advances before the request, so the reply arrives with pageIndex above 1
        // and is appended.
        pageIndex++;
        map.put("pageindex", pageIndex + "");
        mPresenter.loadTradeList(map);
    }
}
