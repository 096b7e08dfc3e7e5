/*
 * Forwards status-bar height queries to StatusBarUtils and dp-to-pixel conversion to CommonUtils,
 * adding no logic of its own.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

/**
 * 状态栏高度与尺寸换算
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }
}
