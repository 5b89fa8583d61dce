/*
 * Shows the user's Sesame Credit page in a WebView and uses the score found in the page URL to
 * show either a start-using-car button or a pay-credit-deposit button. initView reads the score
 * threshold from the local setting store and sets up the title bar, the WebView and both buttons.
 * It then asks the presenter for the page, which answers through requestSesameCredit with the URL
 * to load. The WebViewClient compares each score-bearing URL with the threshold and, when the
 * score falls short, falls back on the stored pledgeStatus.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.mine.contracts.SesameCreditContracts;
import com.calvenor.krunner.business.mine.model.SesameCreditModel;
import com.calvenor.krunner.business.mine.presenter.SesameCreditPresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class SesameCreditActivity extends CustomActivity<SesameCreditPresenter, SesameCreditModel> implements SesameCreditContracts.View {
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.start_use_car)
    ImageView startUserCar;
    @Bind(R.id.to_pay_credit)
    ImageView toPayCredit;
    Intent intent;
    /**
     * Set in onCreate and used by the button handlers to build their intents.
     */
    public Context context;

    /**
     * zmCore holds the last score parsed from a page URL, and sysZmCore holds the threshold it is
     * compared against.
     */
    public int zmCore = 0;
    public int sysZmCore = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_sesame_credit;
    }

    @Override
    public void initView() {
        initWebView();
    }

    private void initWebView() {
        //芝麻信用分阈值从本地缓存中拿取
        SettingDb sysSetting = SettingDbUtil.queryByServerId(871);
        // The threshold is the zm_score text of the setting record with this server id, parsed as
        // an int.
        sysZmCore = Integer.valueOf(sysSetting.zm_score);

        titleBarView.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText("芝麻信用");
        titleBarView.setBtnRight(R.string.zmrule_rule);
        titleBarView.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContentActivity.class);
                // ContentActivity receives the rule id and name as the extras "position" and
                // "name".
                intent.putExtra("position", CommonContant.sesameRuleId);
                intent.putExtra("name", CommonContant.sesameRule_name);
                startActivity(intent);
            }
        }); //规则点击
        webView.getSettings().setSupportZoom(true);
        // The user agent is a fixed prefix followed by the app's version name.
        webView.getSettings().setUserAgentString("Calvenor/" + CommonContant.versionName);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 页面加载自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置WebView的text的编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 开启 JS / 支持 JS 运行
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // 关闭WebView中缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        startUserCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

        toPayCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, CreditDeposit.class);
                startActivity(intent);
            }
        });
        // Requested last, after the views and settings that the response handler uses are ready.
        mPresenter.requestSesameCredit();
    }

    /**
     * 当前的状态分为芝麻信用分不足和正常用车
     *
     * @param result
     */
    @Override
    public void requestSesameCredit(String result) {
        webView.loadUrl(result);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only URLs containing "score" are read, and the score is taken from their last
                // three characters, so a URL ending "score=650" gives 650. If those characters are
                // not a number, the method returns and both buttons keep their current visibility.
                if (url.contains("score")) {
                    String zmCoreStr = "";
                    zmCoreStr = (String) url.subSequence(url.length() - 3, url.length());
                    try {
                        zmCore = Integer.valueOf(zmCoreStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // At or above the threshold, for example 650 against 600, the start button
                    // shows and the deposit button hides.
                    if (zmCore >= sysZmCore) {
                        startUserCar.setVisibility(View.VISIBLE);

                        toPayCredit.setVisibility(View.GONE);
                    } else {
                        // Below the threshold, a stored pledgeStatus of 1 or 2 still shows the
                        // start button; any other value, including the default 4 when nothing is
                        // stored, shows the deposit button instead.
                        if ((int) SPUtils.get(mContext, "pledgeStatus", 4) == 1 || (int) SPUtils.get(mContext, "pledgeStatus", 4) == 2) {
                            toPayCredit.setVisibility(View.GONE);

                            startUserCar.setVisibility(View.VISIBLE);
                        } else {
                            toPayCredit.setVisibility(View.VISIBLE);

                            startUserCar.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
}
