/*
 * Reads the running app's version name from the package manager.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息相关工具类
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** 当前应用的版本名，取不到时返回空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a missing package both give "", so callers never receive
            // null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
