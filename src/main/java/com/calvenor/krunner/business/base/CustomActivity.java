/*
 * Base for the app's activities. onCreate sets the layout, binds annotated views, builds presenter
 * and model, records the activity in AllActivitys, and only then calls initView, so subclasses can
 * use bound views and the presenter there. onDestroy undoes these steps: it cancels requests
 * tagged with the model, clears the presenter's view, removes the activity from the list and
 * unbinds the views. The progress dialog is shown through onBefore and closed by onAfter or
 * onError.
 */
package com.calvenor.krunner.business.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.calvenor.krunner.business.login.view.LoginActivity;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TUtil;
import com.calvenor.krunner.widget.PromptDialog;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;

/**
 * The screens' base: binds the layout's views, builds the presenter and model from the type
 * arguments, and opens the login screen when a silent login fails while the screen is in front.
 */
public abstract class CustomActivity<P extends BasePresenter, M extends BaseModel> extends FragmentActivity implements BaseView {
    /**
     * Action of the broadcast the relogin receiver listens for; a sender must use this exact
     * string.
     */
    public static final String ACTION = "com.calvenor.kruner.CustomActivity";

    public Context mContext;
    public P mPresenter;
    public M mModel;
    public ProgressDialog progressDialog;
    public PromptDialog dialog;

    /**
     * Only a broadcast whose "type" extra is "ReLogin" opens the login screen; others with the
     * same action are ignored.
     */
    private final BroadcastReceiver reLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ReLogin".equals(intent.getStringExtra("type"))) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, since it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null && mModel != null) {
            mPresenter.setVM(this, mModel);
        }
        AllActivitys.allActivityList.add(this);
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the calls paired;
        // unregistering a receiver that is not registered would throw.
        registerReceiver(reLoginReceiver, new IntentFilter(ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(reLoginReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            OkGo.getInstance().cancelTag(mModel);
        }
        if (mPresenter != null) {
            mPresenter.writeOffView();
        }
        AllActivitys.allActivityList.remove(this);
        ButterKnife.unbind(this);
    }

    /**
     * Builds the dialog once and reuses it; the user cannot close it by touching outside it.
     */
    public void initDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("请求网络中...");
        }
    }

    public void getPromptDialog() {
        if (dialog == null) {
            dialog = new PromptDialog(this);
        }
        dialog.show();
    }

    @Override
    public void onError(String e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        T.showShort(this, e);
    }

    @Override
    public void onBefore(boolean isShow) {
        if (isShow) {
            initDialog();
            // The isShowing check stops a second show when two requests start before the first one
            // ends.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onAfter() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onMessage(String message) {
        T.showShort(this, message);
    }
}
