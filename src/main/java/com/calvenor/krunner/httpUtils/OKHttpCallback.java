/*
 * Abstract callback whose hooks are all empty methods, so a subclass overrides only the success,
 * error, before or after variants it needs and the rest stay no-ops.
 */
package com.calvenor.krunner.httpUtils;

import com.alibaba.fastjson.JSONObject;

public abstract class OKHttpCallback {
    public void onSuccess() {
    }


    public void onSuccess(String  data) {
    }
    public void onSuccess(JSONObject  data) {
    }
    public void onSuccess(Object data) {
    }

    public void onSuccess(Object data,Object extData) {
    }
    public void onSuccess(JSONObject data,JSONObject extData) {
    }

    public void onError(String message) {
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

}
