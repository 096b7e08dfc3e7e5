/*
 * Offers two entry points for dp-to-pixel conversion, both passing their arguments straight to
 * CommonUtils.dp2px.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }

    /** 同 dp2px */
    public static int dpToPx(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }
}
