// Stand-in for Umeng share's ShareAction. Sharing goes through the platforms' client apps, and
// none is installed here, so open() shares nothing: the listener gets onStart, then onError;
// with no listener, the user is told so.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String NO_CLIENT = "未安装分享客户端";

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        // Stored but never read: Umeng would share this page, while this stub sends nothing.
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Offers the display list; reports on the main looper for its first platform, or tells the user when no one listens. */
    public void open() {
        final UMShareListener l = listener;
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        if (l == null) {
            Toast.makeText(activity, NO_CLIENT, Toast.LENGTH_SHORT).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(platform);
                l.onError(platform, new IllegalStateException(NO_CLIENT));
            }
        });
    }
}
