// Stand-in for DBFlow 4.x's AsyncQuery: runs a statement on the serial database executor.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;

public class AsyncQuery<T> {
    private final Where<T> query;

    public AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public void execute() {
        FlowManager.executeAsync(new Runnable() {
            @Override
            public void run() {
                query.execute();
            }
        });
    }
}
