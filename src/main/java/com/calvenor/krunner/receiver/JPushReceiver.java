/*
 * Turns a JPush notification-opened broadcast into a launch of SplashActivity. The JSON extra is
 * parsed into a NotificationBean, and gaps are filled from the broadcast's own title and alert
 * text. Every other action is ignored.
 */
package com.calvenor.krunner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.calvenor.krunner.business.base.SplashActivity;
import com.calvenor.krunner.business.beans.NotificationBean;

/**
 * A tapped push notification: JPush broadcasts its opening with the notification's fields as a
 * JSON text in the extras. The app starts from SplashActivity with a "launchBundle" holding the
 * NotificationBean, and MainActivity opens the screen its cmdId names.
 */
public class JPushReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String extra = intent.getStringExtra(EXTRA_EXTRA);
        // A null, empty or blank extra skips parsing. A null parse result is also replaced just
        // below, so bean is never null after that.
        NotificationBean bean = extra == null || extra.trim().isEmpty() ? null : JSON.parseObject(extra, NotificationBean.class);
        if (bean == null) {
            bean = new NotificationBean();
        }
        // Fields present in the JSON win; the title and alert extras only fill gaps. For an empty
        // extra, both fields come from the broadcast.
        if (bean.subject == null) {
            bean.subject = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
        }
        if (bean.abstracts == null) {
            bean.abstracts = intent.getStringExtra(EXTRA_ALERT);
        }
        Bundle launchBundle = new Bundle();
        launchBundle.putSerializable("notification", bean);
        Intent start = new Intent(context, SplashActivity.class);
        start.putExtra("launchBundle", launchBundle);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP finishes
        // any activities above an existing SplashActivity in that task.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(start);
    }
}
