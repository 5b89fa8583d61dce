/*
 * Shows the result of finishing an order and collects the user's rating of it. initView reads
 * orderId and an optional payAmt from the intent and picks the header text based on whether an
 * amount came in. onViewClicked packs the three star ratings and the typed comment into a JSON
 * body and posts it. On success it opens OrderFinishActivity for the same order and closes this
 * screen.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class OrderJudgeActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.result_text)
    TextView resultText;
    @Bind(R.id.pay_amt)
    TextView payAmtText;
    @Bind(R.id.appearance)
    RatingBar appearance;
    @Bind(R.id.trim)
    RatingBar trim;
    @Bind(R.id.experience)
    RatingBar experience;
    @Bind(R.id.submit_judge)
    Button submitJudge;
    @Bind(R.id.content)
    EditText content;
    private Intent intent;
    private String payAmt, orderId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_judge;
    }

    @Override
    public void initView() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // payAmt stays null when the extra is absent, and TextUtils.isEmpty below treats null and
        // an empty string alike. For example, "25.00" shows "25.00元" and the payment text, while a
        // missing amount shows the return text.
        if (intent.getStringExtra("payAmt") != null) {
            payAmt = intent.getStringExtra("payAmt");
        }
        if (!TextUtils.isEmpty(payAmt)) {
            payAmtText.setText(payAmt + "元");
            payAmtText.setVisibility(View.VISIBLE);
            resultText.setText("支付成功");
        } else {
            resultText.setText("还车成功");
        }

        initTitle();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.order_judge);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.submit_judge)
    public void onViewClicked() {
        // getRating returns floats, so fractional ratings are sent unchanged in the score fields.
        float appearanceRating = appearance.getRating();
        float trimRating = trim.getRating();
        float experienceRating = experience.getRating();
        JSONObject object = new JSONObject();
        object.put("orderId", orderId);
        object.put("scoreOutside", appearanceRating);
        object.put("scoreInterior", trimRating);
        object.put("scoreSatisfaction", experienceRating);
        // The comment is trimmed, so input made only of whitespace is sent as an empty string.
        object.put("content", content.getText().toString().trim());
        OkHttpUtils.postJSonParams(this, "rent/order/addOrderScore", object, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // This intent is local and shadows the intent field. orderId is passed on before
                // finish so the next screen gets the same order.
                Intent intent = new Intent(mContext, OrderFinishActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }, AllEntity.EmptyEntity.class);

    }
}
