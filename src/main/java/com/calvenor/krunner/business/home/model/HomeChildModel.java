/*
 * Uploads a new profile photo and requests audit status from the member refresh endpoint. The
 * upload goes straight through OkGo so its response code is checked here, while the audit request
 * goes through OkHttpUtils without parameters.
 */
package com.calvenor.krunner.business.home.model;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.calvenor.krunner.business.base.SimpleEntity;
import com.calvenor.krunner.business.home.contracts.HomeChildContracts;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.SilentLogin;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class HomeChildModel implements HomeChildContracts.Model {
    @Override
    public void updatePhoto(File file, final OKHttpCallback callback) {
        // The file is sent as the portraits form field, and the request is tagged with this model.
        OkGo.post(API.BASE_URL + "mm/member/changePortraits")
                .tag(this)
                .params("portraits", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SimpleEntity<String> entity = JSON.parseObject(s, SimpleEntity.class);
                        // Only codes 0, -1 and 701 reach the callback: 0 passes data to onSuccess,
                        // and -1 passes the server's msg to onError.
                        if (entity.code == 0) {
                            callback.onSuccess(entity.data);
                        } else if (entity.code == -1) {
                            callback.onError(entity.msg);
                        } else if (entity.code == 701) {
                            // 会话失效，静默重新登录
                            SilentLogin.getInstance().getNewSession(null);
                            // A new session is requested but the upload is not resent, so the
                            // caller gets a retry message.
                            callback.onError("上传失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures give the same retry message as an expired
                        // session.
                        callback.onError("上传失败，请重试");
                    }
                });
    }

    @Override
    public void loadAuditStatus(Class<?> resultClass, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "mm/member/refresh", callback, resultClass);
    }

}
