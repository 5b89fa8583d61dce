/*
 * Scans a QR code with the camera to start a charging session. Once camera permission is granted,
 * a ZXing scanner view is placed in the content frame. Each decoded text that passes the platform
 * check is sent to the presenter's queryByUrl. A successful lookup arrives in initPileInfo, which
 * opens the pile info screen with the order, car, station and terminal. If permission is denied,
 * or the code button is pressed, the user is sent to manual code entry instead.
 */
package com.calvenor.krunner.business.charge.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.CanNotChargeActivity;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.charge.contracts.ChargeContracts;
import com.calvenor.krunner.business.charge.model.ChargeModel;
import com.calvenor.krunner.business.charge.presenter.ChargePresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.StatusBarUtils.Eyes;
import com.calvenor.krunner.utils.T;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ChargeByUrlActivity extends CustomActivity<ChargePresenter, ChargeModel> implements ChargeContracts.View, ZXingScannerView.ResultHandler {

    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.guide)
    TextView guide;
    @Bind(R.id.code_btn)
    TextView codeBtn;
    @Bind(R.id.not_charge)
    TextView notCharge;
    //扫码
    private ZXingScannerView mScannerView;
    /**
     * Reused for every screen launched from here, so it holds whichever intent was built last;
     * initView first fills it from the incoming intent.
     */
    private Intent intent;
    /**
     * orderId, carId and isReturn come from the launching intent (0, 0 and false when absent) and
     * are passed on to the screens opened from here.
     */
    private int orderId;
    private int carId;
    private boolean isReturn;
    /**
     * True while the camera runs. It is set after startCamera and cleared in onPause, so onResume
     * restarts the camera after a pause but not right after initView has already started it.
     */
    private boolean isStart;

    @Override
    protected void onResume() {
        super.onResume();
        // mScannerView stays null until permission is granted, so a resume before that, or after a
        // denial, leaves the camera alone.
        if (null != mScannerView && !isStart){
            mScannerView.setResultHandler(ChargeByUrlActivity.this);
            mScannerView.startCamera();
            isStart = true;
        }
    }

    /**
     * Forces the scanner's viewfinder frame to be square; onDraw only defers to the parent.
     */
    private static class CustomViewFinderView extends ViewFinderView {
        public CustomViewFinderView(Context context) {
            super(context);
            init();
        }

        public CustomViewFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            setSquareViewFinder(true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_electricize;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarLightMode(this, Color.BLACK);
        intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        carId = intent.getIntExtra("carId", 0);
        isReturn = intent.getBooleanExtra("isReturn", false);
        // The cannot-charge button is only shown when the caller set isReturn.
        if(!isReturn){
            notCharge.setVisibility(View.GONE);
        }
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when both permissions are granted, so the
                        // extra camera check lets scanning go ahead even when storage was refused.
                        if(aBoolean || rxPermissions.isGranted(Manifest.permission.CAMERA)){
                            // The anonymous subclass swaps in CustomViewFinderView so the scan
                            // overlay is square.
                            mScannerView = new ZXingScannerView(mContext) {
                                @Override
                                protected IViewFinder createViewFinderView(Context context) {
                                    return new CustomViewFinderView(context);
                                }
                            };
                            contentFrame.addView(mScannerView);
                            mScannerView.setResultHandler(ChargeByUrlActivity.this);
                            mScannerView.startCamera();
                            isStart = true;
                        }else {
                            // Without camera access the screen falls back to manual code entry,
                            // forwarding the same order, car and return values.
                            Intent intent = new Intent(mContext, ChargeByCodeActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("carId", carId);
                            intent.putExtra("isReturn", isReturn);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_enter_bottom, R.anim.activity_out_bottom);
                        }
                    }
                });
        // Registered so ChargingInfoActivity can finish this screen together with the rest of the
        // charge flow through chargeActivityList.
        AllActivitys.chargeActivityList.add(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before stopping the camera so the next onResume starts it again.
        isStart = false;
        if (mScannerView != null)
            mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.finish, R.id.guide, R.id.code_btn, R.id.not_charge})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.finish:
                finish();
                break;
            //充电指南
            case R.id.guide:
                // Opens ContentActivity showing the charging guide, identified by the operation id
                // and name from CommonContant.
                intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position", CommonContant.operation_id);
                intent.putExtra("name", CommonContant.operation_name);
                startActivity(intent);
                break;
            //不可充电
            case R.id.not_charge:
                intent = new Intent(mContext, CanNotChargeActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("isReturn", isReturn);
                startActivity(intent);
                break;
            //手动编号充电
            case R.id.code_btn:
                intent = new Intent(mContext, ChargeByCodeActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("carId", carId);
                intent.putExtra("isReturn", isReturn);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_enter_bottom, R.anim.activity_out_up);
                break;
        }
    }

    @Override
    public void initPileInfo(TerminalBean data, StationBean.Station station) {
        // The station and terminal travel as intent extras along with the ids, so
        // ChargingPileInfoActivity receives everything it needs without a second lookup.
        intent = new Intent(mContext, ChargingPileInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        intent.putExtra("station", station);
        intent.putExtra("terminal", data);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // After a failed lookup the scanner preview is resumed with this activity as handler, so
        // the user can scan again without leaving the screen.
        mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void handleResult(Result rawResult) {
        String scanUrl = rawResult.getText();
        L.i("scanUlr", scanUrl);
        //因为只支持自己的平台，所以要将不是自己平台的二维码过滤掉，
        //发送二维码地址到后台解析
        if(scanUrl.indexOf("calvenor")>0){
            HttpParams httpParams = new HttpParams();
            httpParams.put("scanUrl", scanUrl);
            mPresenter.queryByUrl(httpParams);
        }else{
            T.showShort(mContext,"暂不支持扫描本系统之外的二维码");
            finish();
        }
    }
}
