/*
 * Receives the WeChat SDK's response through the intent that opened or reused this activity, posts
 * the errCode of a payment response on the default EventBus, and closes itself after any response.
 */
package com.calvenor.krunner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the result of a payment; the result code (0 paid, -1 failed,
 * -2 cancelled) is posted on the EventBus as an Integer for the screen that asked to pay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without an app id; here it only decodes the intents handed to this screen.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, setIntent keeps getIntent in step with the intent just
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is boxed to an Integer, so subscribers must take Integer; other response
            // types post nothing.
            EventBus.getDefault().post(resp.errCode);
        }
        // Any response closes the screen, payment or not.
        finish();
    }
}
