// Stand-in for RxPermissions 0.9 (the copy the app kept beside utils/PermissionUtils/Permission): on
// subscribe it emits whether the permissions are granted now and asks the system for the missing
// ones when it has an Activity, without waiting for the answer.
package com.calvenor.krunner.utils.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Emits one value: true if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(name);
                    }
                }
                if (!missing.isEmpty() && context instanceof Activity) {
                    // Unlike RxPermissions, which routes the request through its own hidden
                    // Activity, this sends it from the caller's Activity. That Activity's
                    // onRequestPermissionsResult therefore receives the answer with request code
                    // 42.
                    ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
                }
                return Observable.just(missing.isEmpty());
            }
        });
    }
}
