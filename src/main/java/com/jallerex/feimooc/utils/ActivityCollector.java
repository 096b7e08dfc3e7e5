/*
 * Static helpers for older screens: one registers an activity in the application's activity list,
 * and the others pass status-bar height and colouring to StatusBarUtils.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.MyApplication;

/**
 * Description:旧版页面的集合（记在 MyApplication.activities 里）和状态栏
 */
public final class ActivityCollector {

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        MyApplication.getInstance().activities.add(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** 状态栏设为主色 */
    public static void setStatusBarColor(Activity activity) {
        // The colour is main_color, resolved through the activity's own resources.
        StatusBarUtils.setStatusBarColor2(activity, activity.getResources().getColor(R.color.main_color));
    }
}
