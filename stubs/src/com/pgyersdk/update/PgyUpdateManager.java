// Stand-in for the Pgyer SDK's PgyUpdateManager. Update checks ask Pgyer's cloud service, which
// cannot be reached here, so no update is ever found and nothing is shown.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity) {
    }

    public static void unregister() {
    }
}
