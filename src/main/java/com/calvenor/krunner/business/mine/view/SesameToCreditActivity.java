/*
 * Runs a credit authorisation in a WebView. initView sets up the title bar and the page, then asks
 * the presenter for the page address, which comes back through requestSesameCredit. That call
 * installs a WebViewClient that watches each page start for the result, saves the score and an
 * authorised flag through SPUtils, and closes the screen.
 */
package com.calvenor.krunner.business.mine.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.mine.contracts.SesameCreditContracts;
import com.calvenor.krunner.business.mine.model.SesameCreditModel;
import com.calvenor.krunner.business.mine.presenter.SesameCreditPresenter;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 芝麻信用授权: opens the authorisation page; the page it ends on carries "score" in its URL,
 * with the 3-digit score as the URL's last characters.
 */
public class SesameToCreditActivity extends CustomActivity<SesameCreditPresenter, SesameCreditModel> implements SesameCreditContracts.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_sesame_to_credit;
    }

    @Override
    public void initView() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText("芝麻信用授权");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Must come after the WebView is configured, because the answer loads the page into it.
        mPresenter.requestSesameCredit();
    }

    @Override
    public void requestSesameCredit(String url) {
        // The client is set before loadUrl, so the very first page start is already watched.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url.contains("score")) {
                    try {
                        // contains("score") guarantees at least five characters, so taking the
                        // last three never runs out of characters; e.g. a URL ending "score=712"
                        // stores 712, while one ending "=85" fails to parse.
                        int score = Integer.valueOf(url.substring(url.length() - 3));
                        SPUtils.put(mContext, "zmScore", score);
                        SPUtils.put(mContext, "authorizeStatus", 1);
                        T.showShort(mContext, "授权成功，芝麻分" + score);
                    } catch (NumberFormatException e) {
                        T.showShort(mContext, "授权失败");
                    }
                    // The screen closes on success and failure alike, once a score URL is seen.
                    finish();
                }
            }
        });
        webView.loadUrl(url);
    }
}
