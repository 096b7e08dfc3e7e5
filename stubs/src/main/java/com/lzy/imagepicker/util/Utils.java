// Replacement for ImagePicker (com.lzy.widget:imagepicker): the status-bar height helper.
package com.lzy.imagepicker.util;

import android.app.Activity;

public class Utils {

    /** 状态栏高度，像素；取不到时为 0 */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
