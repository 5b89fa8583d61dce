/*
 * Shows a credit screen with two tab labels above a frame that hosts a single PledgePayFragment.
 * initView registers with EventBus, adds the fragment and wires the title and tabs; each onResume
 * fetches member audit info, saves it through UserUtils and re-runs the fragment's initView. A tab
 * click restyles the two labels through changePage, and an Integer event of 0 shows a toast and
 * closes the screen.
 */
package com.calvenor.krunner.business.mine.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CreditManageActivity extends CustomActivity{

    @Bind(R.id.credit_pledge)
    TextView creditPledge;
    @Bind(R.id.sesame_credit)
    TextView sesameCredit;
    @Bind(R.id.credit_frame)
    FrameLayout creditFrame;

    /**
     * Holds the fragments added to credit_frame; prepareFragment puts exactly one entry in it.
     */
    private List<Fragment> fragments;
    Fragment fragment, fragmentSesame;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_credit_manage;
    }
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        prepareFragment();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStatus();
    }


    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.credit_pledge);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditManageActivity.this.finish();
            }
        });
        creditPledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePage(0);
            }
        });
        sesameCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePage(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus keeps a reference to this
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void prepareFragment() {
        fragments = new ArrayList<>();

        fragment = new PledgePayFragment();
        // The fragment is added and shown in one committed transaction and also kept in the field,
        // because loadStatus later casts that field to PledgePayFragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.credit_frame, fragment).show(fragment).commit();
        fragments.add(fragment);
    }

    public void changePage(int page){
        updateFragment(page);
        updateTitle(page);
    }

    private void updateTitle(int page) {
        // Page 1 highlights sesameCredit with the rounded drawable and white text and dims
        // creditPledge to white with gray text; every other value, such as 0, does the reverse.
        if (page == 1) {
            sesameCredit.setBackgroundResource(R.drawable.shape_round_croci);
            sesameCredit.setTextColor(getResources().getColor(R.color.white));
            creditPledge.setBackgroundResource(R.color.white);
            creditPledge.setTextColor(getResources().getColor(R.color.main_gray));
        } else {
            creditPledge.setBackgroundResource(R.drawable.shape_round_croci);
            creditPledge.setTextColor(getResources().getColor(R.color.white));
            sesameCredit.setBackgroundResource(R.color.white);
            sesameCredit.setTextColor(getResources().getColor(R.color.main_gray));
        }
    }

    private void updateFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 1) {
            // Index 0 is the only entry fragments holds, so it is the only index here that does
            // not throw.
            Fragment fragment = fragments.get(0);
            transaction.show(fragment);
        } else {
            Fragment fragment = fragments.get(0);
            transaction.show(fragment);
        }
    }

    /**
     * ThreadMode.MainThread makes the toast and finish run on the UI thread; an Integer posted
     * with any value other than 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer integer) {
        if (integer == 0) {
            T.showShort(mContext,"押金缴付成功");
            finish();
        }
    }

    private void loadStatus() {
        // The response is parsed as AllEntity.UserAuditInfoEntity and reaches onSuccess as a
        // UserAuditInfo; calling this from onResume refreshes the stored audit state each time the
        // screen returns to the foreground.
        OkHttpUtils.getHttpParams(this, "mm/member/refresh", new OKHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                UserAuditInfo userAuditInfo = (UserAuditInfo) result;
                UserUtils.updateUserAudit(mContext, userAuditInfo);
                // The cast holds because prepareFragment assigns a PledgePayFragment to fragment;
                // re-running its initView lets it rebuild after the audit info has been saved.
                PledgePayFragment p = (PledgePayFragment) fragment;
                p.initView();

            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
            @Override
            public void onBefore() {
                super.onBefore();
            }
            @Override
            public void onAfter() {
                super.onAfter();
            }
        }, AllEntity.UserAuditInfoEntity.class);
    }

}
