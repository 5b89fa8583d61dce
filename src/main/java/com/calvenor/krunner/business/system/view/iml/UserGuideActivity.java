/*
 * Loads the manuals once in initView and keeps them in manuals. Their subjects go into an
 * ArrayAdapter in the same order, so a list position indexes straight into manuals. The request
 * callbacks forward errors and the loading state to the activity's own handlers, and onDestroy
 * cancels requests tagged with this activity.
 */
package com.calvenor.krunner.business.system.view.iml;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.base.SimpleEntity;
import com.calvenor.krunner.business.beans.Manual;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户指南: the list of manuals; a manual opens as an article by its app position.
 */
public class UserGuideActivity extends CustomActivity {

    /**
     * Reply of sys/article/queryManualList: data is the list of manuals.
     */
    public static class ManualListEntity extends SimpleEntity<List<Manual>> {
    }

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.guide_list)
    ListView guideList;
    @Bind(R.id.no_data)
    TextView noData;

    /**
     * Source of truth for clicks; it is rebuilt in step with the adapter in showManuals.
     */
    private List<Manual> manuals = new ArrayList<>();
    /**
     * Holds only subjects, one per manual, at the same index.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_user_guide;
    }

    @Override
    public void initView() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText("用户指南");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(mContext, R.layout.layout_adapter_user_guide);
        guideList.setAdapter(adapter);
        loadManuals();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request by the activity tag, which was passed as the first argument
        // to getHttpParams.
        OkGo.getInstance().cancelTag(this);
    }

    private void loadManuals() {
        OkHttpUtils.getHttpParams(this, "sys/article/queryManualList", new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                showManuals(new ArrayList<Manual>());
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The data was parsed as ManualListEntity, so it arrives as the list of manuals.
                showManuals((List<Manual>) data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                UserGuideActivity.this.onError(message);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                UserGuideActivity.this.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                UserGuideActivity.this.onAfter();
            }
        }, ManualListEntity.class);
    }

    /**
     * Both lists are cleared before refilling, so a second load replaces rather than appends. For
     * example, three manuals give adapter rows 0 to 2 matching manuals 0 to 2, with noData hidden.
     */
    private void showManuals(List<Manual> list) {
        manuals.clear();
        manuals.addAll(list);
        adapter.clear();
        for (Manual manual : manuals) {
            adapter.add(manual.subject);
        }
        noData.setVisibility(manuals.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnItemClick(R.id.guide_list)
    public void onItemClick(int position) {
        // The position comes from the adapter, which was filled from manuals in order. The
        // manual's appPosition and subject are then sent to ContentActivity.
        Manual manual = manuals.get(position);
        Intent intent = new Intent(mContext, ContentActivity.class);
        intent.putExtra("position", manual.appPosition);
        intent.putExtra("name", manual.subject);
        startActivity(intent);
    }
}
