/*
 * Helpers for an Activity's window and the device: read the telephony device id, measure the
 * status bar, put a colored strip under a translucent status bar and later take it out again,
 * check a permission, show or hide the soft keyboard, and read the model and brand.
 * setTranslucentStatus and removeStatusBarMargin work as a pair. The first adds an id-less strip
 * to the decor view, sized by createStatusBarView. The second removes decor children of that
 * shape, so removal only matches when both ways of measuring the bar give the same height. The
 * keyboard methods get their service from the MyApplication context, not from the view.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jallerex.feimooc.base.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtil {
    private static int WHITE = 0xFFFFFF;

    /**
     * 获取设备唯一Id
     */
    public static String getDeviceId2(Context ctx) {
        // The id comes straight from the telephony service, and this method adds no fallback of
        // its own.
        TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        // Once the window is laid out, the top of the visible display frame is the space the
        // status bar takes. It can still be 0, for example before layout.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        // When the frame gives 0, the platform dimension is read by reflection instead. Any of the
        // caught failures is printed, and the height stays 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The static field holds a resource id, which getDimensionPixelSize then turns
                // into pixels for this activity's density.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | IllegalArgumentException
                    | SecurityException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * 设置透明状态栏（4.4以上版本有效）
     *
     * @param color 状态栏颜色值
     */
    public static void setTranslucentStatus(Activity activity, int color) {
        // Below API 19 (KITKAT) this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(activity, color);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The strip gets no id. removeStatusBarMargin relies on that, and on the strip's
            // height, to find it again.
            decorView.addView(statusBarView);
            // The first child of the content view is the activity's own layout root, so the
            // content view must already be set or getChildAt(0) is null. Turning fitsSystemWindows
            // off lets the root extend under the bar, and clipToPadding false lets children draw
            // into its padding.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(false);
            rootView.setClipToPadding(false);
        }
    }

    /**
     * 去除全屏模式顶部的间隙(如果activity的布局根节点是LinearLayout的话使用)
     */
    public static void removeStatusBarMargin(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        View view = decorView.getChildAt(0);
        // This one height is used both to match strips for removal and to shift the root's top
        // margin.
        int statusBarHeight = getStatusBarHeight(activity);

        // 设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 假如之前执行过setTranslucentStatus(activity, color)方法的话，则需要从decorView移除已设置的状态栏
        ViewGroup windowDecorView = (ViewGroup) window.getDecorView();
        // The loop walks backwards so that removing a child does not shift the indices of children
        // still to visit.
        for (int i = windowDecorView.getChildCount() - 1; i >= 0; i--) {
            View child = windowDecorView.getChildAt(i);
            // Every child that passes all three tests is removed, not only a strip added by
            // setTranslucentStatus. For example, with a 72 px bar, any id-less child exactly 72 px
            // tall is dropped.
            if (child.getId() == View.NO_ID
                    && child.getLayoutParams() != null
                    && child.getLayoutParams().height == statusBarHeight) {
                windowDecorView.removeView(child);
            }
        }

        // 处理根布局LinearLayout的间隙，向上移动一个状态栏的高度
        if (view != null) {
            // The cast requires the root's layout params to be FrameLayout params, which holds
            // when the content view is a FrameLayout.
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) view
                    .getLayoutParams();
            // Example with a 72 px bar: topMargin 80 becomes 8. A topMargin of 50 is left alone,
            // so the margin never goes below zero.
            if (fl != null && fl.topMargin >= statusBarHeight) {
                fl.topMargin -= statusBarHeight;
                view.setLayoutParams(fl);
            }
        }
    }

    private static View createStatusBarView(Activity activity, int color) {
        // 绘制一个和状态栏一样高的矩形
        int statusBarHeight;
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        // The height comes from the platform dimension by name, not from the visible frame used in
        // getStatusBarHeight.
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        // On API 23 and later, Context.checkSelfPermission is called by reflection. Any exception,
        // including a missing method or a non-Integer result, gives false.
        if(Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                result = (rest == PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {
                result = false;
            }
        } else {
            // Before API 23 the package manager reports whether this package was granted the
            // permission at install time.
            PackageManager pm = context.getPackageManager();
            if(pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Description 隐藏键盘
     **/
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token is what ties the request to the window that currently has the
        // keyboard.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Description 显示键盘
     **/
    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user did not explicitly request it.
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Description 获取设备型号
     **/
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Description 获取设备品牌
     **/
    public static String getBrand() {
        return Build.BRAND;
    }
}
