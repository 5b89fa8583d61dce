// Stand-in for DBFlow 4.x's BaseModel. It holds no state (models are Java-serialized and parsed by
// fastjson) and has no getters.
package com.raizlabs.android.dbflow.structure;

/**
 * This BaseModel has no save, update, delete or exists of its own, unlike DBFlow's.
 */
public class BaseModel {

    /**
     * Writes of the returned object run on the one serial database executor, in call order.
     */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<BaseModel>(this);
    }
}
