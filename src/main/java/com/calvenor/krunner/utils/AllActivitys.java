/*
 * Holds app-wide static registries of live activities, so that other code can finish groups of
 * screens together. For example, ActivityUtils finishes every entry in chargeActivityList after a
 * car return. Callers fill and empty these collections; nothing here adds entries.
 */
package com.calvenor.krunner.utils;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllActivitys {

    public static List<Activity> allActivityList = new ArrayList<>();//所有activity

    public static List<Activity> chargeActivityList = new ArrayList<>();//充电装载

    public static Map<String, Activity> activityMap = new ArrayMap<>();//activity container，用于结束指定activity

    public static List<Activity> auditActivities = new ArrayList<>();// 审核activity，用于审核结束之后清空

    public static List<Activity> hourlyAddOrder = new ArrayList<>();//按时下单

    public static List<Activity> dailyAddOrder = new ArrayList<>();//按天下单

    //删除指定activity
    public static void removeActivity(String activity){
        // This only drops the map entry under that key; the activity itself is not finished.
        activityMap.remove(activity);
    }

    public static void auditFinish(){
        for (Activity activity : auditActivities) {
            activity.finish();
        }
    }
}
