/*
 * Keeps the screen on or lets it sleep by adding or clearing FLAG_KEEP_SCREEN_ON on an activity's
 * window.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Description:播放页的屏幕常亮
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** lock 为 false 时屏幕常亮，为 true 时交还系统自动锁屏 */
    public static void setScreenLock(Activity activity, boolean lock) {
        if (lock) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** 页面进入后台时不再保持常亮，回到前台时恢复 */
    public static void setInBackground(Activity activity, boolean inBackground) {
        // Entering the background passes true, which clears the flag; returning passes false and
        // sets it again.
        setScreenLock(activity, inBackground);
    }
}
