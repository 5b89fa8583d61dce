/*
 * Sets up libraries once per process in onCreate: the fastjson parser setting, DBFlow, OkGo with
 * the shared OkHttp client, then JPush. It also keeps process-wide statics: the application
 * context and the chosen server's id, name and coordinates. These values live only in memory and
 * are null again after the process restarts.
 */
package com.calvenor.krunner.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.parser.ParserConfig;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.lzy.okgo.OkGo;
import com.raizlabs.android.dbflow.config.FlowManager;

import cn.jpush.android.api.JPushInterface;

public class KRunnerApp extends Application {
    /**
     * Set in onCreate; getContext returns null if it is called before that.
     */
    private static Context context;
    /**
     * The chosen server (city) and its centre; set by MainActivity.updateServer, null until then.
     */
    private static String serverId, serverName, latitude, longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // As on Android: fastjson's generated parsers do not fit a class loader that is not the JVM's own.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        FlowManager.init(this);
        OkGo.init(this);
        // Runs after OkGo.init and hands OkGo the same client instance that OkHttpUtils holds, so
        // requests from both go through one client.
        OkGo.getInstance().setOkHttpClient(OkHttpUtils.getInstance().getOkHttpClient());
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerId() {
        return serverId;
    }

    public static void setServerId(String serverId) {
        KRunnerApp.serverId = serverId;
    }

    public static String getServerName() {
        return serverName;
    }

    public static void setServerName(String serverName) {
        KRunnerApp.serverName = serverName;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        KRunnerApp.latitude = latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        KRunnerApp.longitude = longitude;
    }
}
