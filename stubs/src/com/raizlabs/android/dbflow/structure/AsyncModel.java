// Stand-in for DBFlow 4.x's AsyncModel: save and update of one model, queued on the serial
// database executor.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class AsyncModel<T> {
    private final T model;

    public AsyncModel(T model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter((Class<T>) model.getClass());
    }

    /**
     * Updates the row when it exists, else inserts it.
     */
    public void save() {
        FlowManager.executeAsync(new Runnable() {
            @Override
            public void run() {
                adapter().save(model);
            }
        });
    }

    /**
     * Updates the existing row; does nothing when there is none.
     */
    public void update() {
        FlowManager.executeAsync(new Runnable() {
            @Override
            public void run() {
                adapter().update(model);
            }
        });
    }
}
