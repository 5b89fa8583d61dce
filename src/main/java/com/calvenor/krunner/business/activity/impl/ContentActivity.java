package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Shows one article (agreement, charge rules, guides) picked by its "position" id, titled by
 * "name".
 */
public class ContentActivity extends CustomActivity {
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
        HttpParams params = new HttpParams();
        params.put("position", position);
        OkHttpUtils.getHttpParams(this, "sys/article/byPosition", params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                contentText.setText("暂无内容");
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                String html = (String) data;
                if (CommonUtils.isEmpty(html)) {
                    contentText.setText("暂无内容");
                } else {
                    contentText.setText(Html.fromHtml(html));
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                ContentActivity.this.onError(message);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                ContentActivity.this.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                ContentActivity.this.onAfter();
            }
        }, AllEntity.EmptyEntity.class);
    }
}
