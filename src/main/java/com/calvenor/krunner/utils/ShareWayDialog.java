/*
 * Shows a sheet anchored at the bottom of the screen that shares a web link to a WeChat chat or to
 * the timeline through the WeChat open SDK. Each constructor stores the link, plus an optional
 * title and description, and creates the dialog and the SDK handle. show() lays out the sheet and
 * wires its three buttons, and each share button builds a webpage message and sends it. The
 * shorter constructor leaves title and description null, so the default texts are used.
 */
package com.calvenor.krunner.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvenor.krunner.R;
import com.calvenor.krunner.common.CommonUtils;

public class ShareWayDialog {// 分享方式选择框

    private Context mContext;

    private TextView cancel;
    private LinearLayout wechat;
    private LinearLayout circle;

    private IWXAPI api; // 微信分享
    private String mUrl; // 微信分享链接
    private String title; // 分享的title
    private String description; // 分享的内容

    private AlertDialog myDialog;

    public ShareWayDialog(Context context, String url){
        mContext = context;
        mUrl = url;
        myDialog = new AlertDialog.Builder(context).create();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public ShareWayDialog(Context context, String url, String title, String description){
        mContext = context;
        mUrl = url;
        this.title = title;
        this.description = description;
        myDialog = new AlertDialog.Builder(context).create();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public void show() {
        // Calling show() while the sheet is visible does nothing, so the views are not looked up
        // and rebound twice.
        if(!myDialog.isShowing()) {
            myDialog.show();
            // The content view is set after show() because AlertDialog installs its own layout
            // when it is first shown, and that would replace one set earlier; init() also needs
            // these views to exist.
            myDialog.setContentView(R.layout.layout_share_way_dialog);
            myDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            myDialog.getWindow().setGravity(Gravity.BOTTOM);
            myDialog.setCancelable(true);
            init();
        }
    }

    public void cancel(){
        if(myDialog != null)myDialog.cancel();
    }

    private void init() {
        wechat = (LinearLayout)myDialog.findViewById(R.id.wechat_friends);
        circle = (LinearLayout)myDialog.findViewById(R.id.circle_of_friends);
        cancel = (TextView)myDialog.findViewById(R.id.cancel);


        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(0);
            }
        });

        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does not close the sheet; only this button, or back, since the dialog is
                // cancelable, dismisses it.
                cancel();
            }
        });

    }

    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A null or empty title or description falls back to a fixed default text.
        if (CommonUtils.isEmpty(title)) {
            msg.title = "快来领取星途优惠券";
        }else {
            msg.title = title;
        }
        if (CommonUtils.isEmpty(description)) {
            msg.description = "星途用车，可以0押金租车，你还在犹豫什么，快来体验吧！";
        }else {
            msg.description = description;
        }
        // The thumbnail is decoded from a bundled image on every share.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_wechat_share);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than 0 picks the timeline; the wechat button passes 0 and the circle
        // button passes 1.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
