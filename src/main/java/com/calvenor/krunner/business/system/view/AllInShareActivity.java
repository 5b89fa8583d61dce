/*
 * Shows a static page with only a title bar whose back button closes the screen.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 全民共享: the sharing programme page.
 */
public class AllInShareActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_all_in_share;
    }

    @Override
    public void initView() {
        // Of the six title-bar slots, only the first and third are made visible, as on the other
        // screens here.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText("全民共享");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
