/*
 * Fetches an article by its position key and shows its HTML body in a text view. initView reads
 * the position and title name from the intent, sets up the title bar, then asks ContentPresenter
 * to run the queryArticleByPosition request; the parsed ArticleContent comes back through
 * onLoadContentSuccess.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ArticleContent;
import com.calvenor.krunner.business.presenter.impl.ContentPresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one article (agreement, charge rules, guides) picked by its "position" id, titled by
 * "name".
 */
public class ContentActivity extends CustomActivity implements IContentActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.content_text)
    TextView contentText;
    private Intent intent;
    private String position;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_content;
    }

    @Override
    public void initView() {
        intent = getIntent();
        position = intent.getStringExtra("position");
        name = intent.getStringExtra("name");
        initTitle();
        loadContent();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(name == null ? "" : name);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadContent() {
        Map<String, String> params = new HashMap<>();
        // A null position goes into the map as is, since HashMap accepts null values.
        params.put("position", position);
        // The presenter is made for this one load and not kept; it receives this activity as the
        // view it reports to.
        new ContentPresenter(this).onLoadContent(params, "queryArticleByPosition");
    }

    @Override
    public void onLoadContentSuccess(ArticleContent data) {
        // Either level can be absent: no data object and no body both end as null, which the next
        // check treats as empty.
        String html = data.getContent() == null ? null : data.getContent().getContent();
        if (CommonUtils.isEmpty(html)) {
            contentText.setText("暂无内容");
        } else {
            // Html.fromHtml turns the markup into styled text; for example "<b>Fee</b>" shows as a
            // bold Fee.
            contentText.setText(Html.fromHtml(html));
        }
    }
}
