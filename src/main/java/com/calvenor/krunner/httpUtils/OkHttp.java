/*
 * Sends one HTTP request through OkGo and turns the JSON reply into calls on an OKHttpCallback.
 * The constructor stores the request body and builds a StringCallback, both in static fields.
 * okGet, okPost or okPostString then sends with whatever those fields hold, so it must be called
 * before another OkHttp is constructed. A reply is parsed into a JamesEntity and dispatched by its
 * code. Login codes start a silent login, and on success the same request is rebuilt with
 * requestBody.update() and sent again with the same callback, class and type.
 */
package com.calvenor.krunner.httpUtils;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.JamesEntity;
import com.calvenor.krunner.common.SilentLogin;
import com.calvenor.krunner.common.SilentLoginInterface;
import com.calvenor.krunner.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttp {
    /**
     * Records how the request was sent, so a retry after silent login uses the matching send
     * method.
     */
    public  enum RequestType{
        PostParams,GetParams,PostString}
    /**
     * Static, so every instance shares these two fields and each constructor call replaces them.
     */
    private static OKRequestBody requestBodyJames;
    private static com.lzy.okgo.callback.StringCallback callback;

    /**
     * A null resultCallback is allowed and turns every callback into a no-op; a null resultClass
     * falls back to JamesEntity.
     */
    public OkHttp( final OKRequestBody requestBody,final OKHttpCallback resultCallback,final Class<?> resultClass, final RequestType type) {
        requestBodyJames = requestBody;
        callback =new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (resultCallback != null) {
                    resultCallback.onBefore();
                }
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (resultCallback != null) {
                    JamesEntity jamesEntity;

                    if (resultClass != null) {
                        // resultClass must be JamesEntity or a subclass of it, otherwise this cast
                        // throws ClassCastException.
                        jamesEntity = (JamesEntity) JSON.parseObject(json, resultClass);
                    } else {
                        jamesEntity = JSON.parseObject(json, JamesEntity.class);
                    }

                    // With Code_OK, a null data object gives the no-argument onSuccess. Non-null
                    // data with extra data gives the two-argument form, and data alone gives the
                    // one-argument form.
                    if(jamesEntity.code == JamesEntity.Code_OK){
                        if(jamesEntity.getDataAsObject() == null){
                            resultCallback.onSuccess();
                        }else{
                            if(jamesEntity.getExDataAsObject() != null){
                                resultCallback.onSuccess(jamesEntity.getDataAsObject(),jamesEntity.getExDataAsObject());
                            }else{
                                resultCallback.onSuccess(jamesEntity.getDataAsObject());
                            }
                        }
                    }
                    // Both error and fatal are forwarded as onError with the server's msg; a code
                    // matching none of the tested constants produces no callback at all.
                    if (jamesEntity.code == JamesEntity.Code_error) {
                        resultCallback.onError(jamesEntity.msg);
                    } else if (jamesEntity.code == JamesEntity.Code_fatal) {
                        resultCallback.onError(jamesEntity.msg);
                    }else if( jamesEntity.code == JamesEntity.Code_Login || jamesEntity.code == JamesEntity.Code_ReLogin){

                        // Only Code_ReLogin clears the stored "loginflag" before the silent login;
                        // Code_Login keeps it.
                        if( jamesEntity.code == JamesEntity.Code_ReLogin){
                            SPUtils.put(KRunnerApp.getContext(),"loginflag", false);
                        }

                        SilentLogin.getInstance().getNewSession(new SilentLoginInterface() {     //重连
                            @Override
                            public void silentLoginSuccess() {

                                // Replays the original request once per successful silent login,
                                // with the body refreshed by update().
                                switch (type){
                                    case GetParams:
                                        new OkHttp(requestBody.update(),resultCallback,resultClass, type).okGet();
                                        break;
                                    case PostParams:
                                        new OkHttp(requestBody.update(),resultCallback,resultClass, type).okPost();
                                        break;
                                    case PostString:
                                        new OkHttp(requestBody.update(),resultCallback,resultClass, type).okPostString();
                                        break;
                                }
                            }

                            @Override
                            public void silentLoginError(String err) {
                                // Unlike the other paths, resultCallback is not null-checked here,
                                // but this branch is reached only inside the non-null check above.
                                resultCallback.onError(err);
                            }
                        });
                    }
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (resultCallback != null) {
                    // The message passed on is built by OkHttpUtils.doError from the response and
                    // the exception.
                    resultCallback.onError(OkHttpUtils.doError(response, e));
                }
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                if (resultCallback != null) {
                    resultCallback.onAfter();
                }
            }

        };
    }

    /**
     * The tag is attached so requests can be cancelled as a group by that tag; params go into the
     * query string.
     */
    public void okGet(){
        OkGo.get(requestBodyJames.url)
                .tag(requestBodyJames.tag)
                .params(requestBodyJames.params)
                .execute(callback);
    }

    public void okPost(){
        OkGo.post(requestBodyJames.url)
                .tag(requestBodyJames.tag)
                .params(requestBodyJames.params)
                .execute(callback);

    }


    /**
     * Sends jsonString as the JSON body; params are not sent on this path.
     */
    public void okPostString(){

        OkGo.post(requestBodyJames.url)
                .tag(requestBodyJames.tag)
                .upJson(requestBodyJames.jsonString)
                .execute(callback);
    }

}
