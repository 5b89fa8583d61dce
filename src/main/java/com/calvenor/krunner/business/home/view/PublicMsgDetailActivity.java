/*
 * Shows one activity entirely from the launching intent's extras, with no fetch of its content:
 * the name becomes the title and the abstract the body text. When an id is supplied, it asks the
 * presenter to record a click. The back button in the title bar closes the screen.
 */
package com.calvenor.krunner.business.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.home.contracts.ActivityContracts;
import com.calvenor.krunner.business.home.model.ActivityModel;
import com.calvenor.krunner.business.home.presenter.ActivityPresenter;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.List;

/**
 * Activity (public message) detail: the name as title and the abstract as text. Opening it counts
 * a click on the activity.
 */
public class PublicMsgDetailActivity extends CustomActivity<ActivityPresenter, ActivityModel> implements ActivityContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.msg_content)
    TextView msgContent;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_public_msg_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String activityId = intent.getStringExtra("activityId");
        String activityName = intent.getStringExtra("activityName");
        initTitle(activityName);
        // A missing abstracts extra gives null, which TextView shows as empty text.
        msgContent.setText(intent.getStringExtra("abstracts"));
        // Without activityId no click is counted; the content still shows.
        if (activityId != null) {
            HttpParams params = new HttpParams();
            params.put("activityId", activityId);
            mPresenter.updateClickCount(params);
        }
    }

    private void initTitle(String name) {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        // A null name becomes an empty title rather than being passed through.
        titleBar.setTitleText(name == null ? "" : name);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initActivities(List<ActivityBean> list, int total) {
    }
}
