/*
 * Colors the system status bar depending on API level. On 21 and later the window's status bar
 * color is set directly. On 19 and 20 the bar is made translucent, and a tagged colored view is
 * added as the last child of the content view, then recolored on later calls. NO_COLOR means "keep
 * the system color" on 21 and later, but "use DEFAULT_COLOR" on 19 and 20. Below 19 nothing
 * changes.
 */
package com.jallerex.feimooc.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 系统状态栏工具类
 */

public class StatusBarUtils {
    /**
     * colorId is used as an ARGB color value, not a resource id. Opaque white, 0xFFFFFFFF, equals
     * -1 as an int, so it is read as NO_COLOR.
     */
    private static final int NO_COLOR = -1;
    private static final int DEFAULT_COLOR = Color.parseColor("#FFB2C266");
    private static final String STATUS_BAR_TAG = "StatusBarUtils.statusBarView";

    /**
     * 如果5.0以上， 设置colorId如果设置成-1则不改变系统状态颜色
     * 如果为4.4到5.0之间，colorId设置成-1则使用默认颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int colorId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ //版本号大于等于android 5.0
            if (colorId != NO_COLOR){
                Window window = activity.getWindow();
                window.setStatusBarColor(colorId);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            int color = DEFAULT_COLOR;                          //设置成一种颜色
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();

            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The flag is added, and the attributes written back, only when it is not set yet.
            if ((attributes.flags & flag) == 0 ){
                attributes.flags |= flag;
                window.setAttributes(attributes);
            }

            ViewGroup decorView = activity.findViewById(android.R.id.content);
            if (colorId != NO_COLOR){
                color = colorId;
            }

            // getChildAt returns null when its index is out of range, so an empty content view
            // falls through to adding a new bar view.
            View statusBarView = decorView.getChildAt(decorView.getChildCount() - 1);
            // A last child tagged as the bar view is taken as the bar view
            // from an earlier call and recoloured. Otherwise a new bar view is added.
            if (statusBarView != null && STATUS_BAR_TAG.equals(statusBarView.getTag())){
                statusBarView.setBackgroundColor(color);
            }else {
                statusBarView = new View(activity);
                statusBarView.setTag(STATUS_BAR_TAG);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                decorView.addView(statusBarView, layoutParams);
                // The first child, the activity's layout, fits system windows, so it gets top
                // padding and stays below the bar view drawn at the top.
                decorView.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    public static void setStatusBarColor3(Activity activity){
        setStatusBarColor2(activity, NO_COLOR);
    }

    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, and the height is then reported
        // as 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

}
