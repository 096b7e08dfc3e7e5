/*
 * Screen measurements in pixels: status bar height is delegated to StatusBarUtils, and width comes
 * from the context's display metrics.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

/**
 * 屏幕相关工具类
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** 同 getStatusBarHeight */
    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the value differs after rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
