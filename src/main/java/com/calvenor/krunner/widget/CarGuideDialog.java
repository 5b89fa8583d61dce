/*
 * Shows a help menu at the bottom of the screen with five rows: usage guide, billing rules, help
 * center, feedback and report, and contacting service. onCreate inflates and binds the layout,
 * makes the window background transparent and places it at the bottom with the bottom-dialog
 * animation. One click handler picks the target by view id. The first four rows start an activity
 * and then dismiss the dialog. The contact row hands the host activity to CommonUtils.phoneCheck
 * and leaves the dialog open. If setCarType is called before a click, the guide row can open a
 * guide for that car type.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.FeedbackAndReportActivity;
import com.calvenor.krunner.business.activity.GuideDetailActivity;
import com.calvenor.krunner.business.activity.OperationGuideActivity;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.system.view.iml.UserGuideActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;

public class CarGuideDialog extends AlertDialog {
    /**
     * Shared by the branches of the click handler, each of which assigns a fresh intent before
     * starting it.
     */
    Intent intent;
    Context mContext;
    Activity activity;

    public CarGuideDialog(Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Becomes true once setCarType runs and is never reset in this class. It decides whether the
     * guide row looks up a car type.
     */
    private boolean haveOrder = false;

    private String carTypeId;

    /**
     * The id is read only when the guide row is clicked, so this can be called before or after the
     * dialog is shown.
     */
    public void setCarType(String carTypeId) {
        this.carTypeId = carTypeId;
        this.haveOrder = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_car_guide);
        ButterKnife.bind(this);
        // With a transparent window background, only the layout's own drawing shows around the
        // rows.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    @Bind(R.id.use_guide_view)
    LinearLayout useGuideView;
    @Bind(R.id.billing_rule_view)
    LinearLayout billingRuleView;
    @Bind(R.id.user_help_center)
    LinearLayout userHelpCenter;
    @Bind(R.id.feedback_report)
    LinearLayout feedbackReport;
    @Bind(R.id.contact_service)
    LinearLayout contactService;

    @OnClick({R.id.use_guide_view, R.id.billing_rule_view, R.id.user_help_center, R.id.feedback_report, R.id.contact_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.use_guide_view:
                // With an order, the car type's guide opens when the car type is found locally;
                // otherwise the general guide is opened.
                if (haveOrder) {
                    CarTypeDb carTypeDbInfo = CarTypeDbUtil.queryById(carTypeId);
                    if (carTypeDbInfo != null) {
                        intent = new Intent(mContext, GuideDetailActivity.class);
                        intent.putExtra("name", carTypeDbInfo.carTypeName);
                        intent.putExtra("url", carTypeDbInfo.guidePhoto_path);
                    } else
                        intent = new Intent(mContext, OperationGuideActivity.class);
                } else
                    intent = new Intent(mContext, OperationGuideActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.billing_rule_view:
                intent = new Intent(mContext, ContentActivity.class);
                // The content page receives the day charge rule's id and name through the position
                // and name extras.
                intent.putExtra("position", CommonContant.dayChargeRule_id);
                intent.putExtra("name", CommonContant.dayChargeRule_name);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.user_help_center:
                intent = new Intent(mContext, UserGuideActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.feedback_report:
                intent = new Intent(mContext, FeedbackAndReportActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.contact_service:
                // The cast throws ClassCastException if the dialog was built with a context that
                // is not an Activity.
                activity = (Activity) mContext;
                CommonUtils.phoneCheck(activity);
                break;
        }
    }

}
