/*
 * Runs the blocking PayTask.payV2 call on a new background thread, with true so the SDK shows its
 * own loading UI, then posts one result to the main looper. Every pay call starts its own thread,
 * and the ResultHandler gets exactly one call per pay. A thrown error or a missing result map
 * counts as a failure.
 */
package com.calvenor.krunner.aliPay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string from the server with the Alipay SDK and reports the outcome on the main
 * thread: successful() only for resultStatus "9000", failed() otherwise.
 */
public class AliPayUtil {

    public interface ResultHandler {
        void successful();

        void failed();
    }

    private final Activity activity;
    private final String orderInfo;
    private final ResultHandler handler;

    public AliPayUtil(Activity activity, String orderInfo, ResultHandler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    public void pay() {
        // Created on the caller's thread but bound to the main looper, so pay may be called from
        // any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    if (result != null) {
                        status = result.get("resultStatus");
                    }
                } catch (Throwable e) {
                    status = null;
                }
                // A null status, or any status other than "9000", leads to failed().
                final boolean paid = "9000".equals(status);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            handler.successful();
                        } else {
                            handler.failed();
                        }
                    }
                });
            }
        }).start();
    }
}
