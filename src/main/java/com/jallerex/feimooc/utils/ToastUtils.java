/*
 * Shows toasts from any thread. Every public show method ends in showText or showView, which post
 * to a main-looper Handler that cancels the current toast, builds a new one and styles it. The
 * styling comes from static settings (gravity, offsets, background colour or resource, text
 * colour); once set, they apply to all later toasts. Only one toast is held in the toast field, so
 * a new message replaces the previous one rather than queueing behind it. Custom views are
 * inflated once per layout id and reused while the weak reference still holds them.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 吐司相关工具类
 */
public final class ToastUtils {

    // 标识未设过颜色
    private static final int UNSET_COLOR = -0x1000001;
    // 默认背景颜色
    private static final int BLACK_COLOR = 0xFF000000;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // 主线程Handler
    private static final Handler handler = new Handler(Looper.getMainLooper());

    // 记录当前Toast
    private static Toast toast;

    // 记录自定义View
    private static WeakReference<View> viewRef;

    // 记录上次布局 id
    private static int layoutId = -1;

    // 内置属性
    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static int xOffset = 0;
    /**
     * 64 dp converted to pixels with rounding when the class loads, so AppContext must already be
     * available the first time ToastUtils is used.
     */
    private static int yOffset = (int) (64 * AppContext.getContext().getResources().getDisplayMetrics()
            .density + 0.5);
    private static int backgroundColor = BLACK_COLOR;
    /**
     * -1 means no resource is set. applyStyle then tints the default background with
     * backgroundColor instead.
     */
    private static int backgroundRes = -1;
    private static int textColor = UNSET_COLOR;

    /**
     * 设置自定显示位置和偏移
     *
     * @param gravity 位置
     * @param xOffset 横向偏移
     * @param yOffset 纵向偏移
     */
    public static void setGravityAndOffset(int gravity, int xOffset, int yOffset) {
        // These values are read in applyStyle when a toast is shown, so they affect the next toast
        // and all later ones, not one already on screen.
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /**
     * 设置背景颜色
     *
     * @param backgroundColor 颜色值
     */
    public static void setBackgroundColor(@ColorInt int backgroundColor) {
        ToastUtils.backgroundColor = backgroundColor;
    }

    /**
     * 设置背景资源
     *
     * @param backgroundRes 资源ID
     */
    public static void setBackgroundRes(@DrawableRes int backgroundRes) {
        ToastUtils.backgroundRes = backgroundRes;
    }

    /**
     * 设置消息颜色
     *
     * @param textColor 颜色值
     */
    public static void setTextColor(@ColorInt int textColor) {
        ToastUtils.textColor = textColor;
    }

    /**
     * 短时间显示Toast
     *
     * @param text  显示内容
     */
    public static void showShort( @NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param resId 资源ID
     */
    public static void showShortResource(@StringRes final int resId) {
        showResourceText(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param resId  资源ID
     * @param args   参数
     */
    public static void showShortResourceFormat(@StringRes final int resId,final Object... args) {
        showResourceFormatted(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * 短时间显示Toast
     *
     * @param format 显示格式化内容
     * @param args   参数
     */
    public static void showShortFormat( final String format, final Object... args) {
        showFormatted( format, Toast.LENGTH_SHORT, args);
    }

    /**
     * 旧版页面的形式：短时间显示，title 不为空时放在内容前
     */
    public static void show(Context context, String title, String text) {
        // context is not used, and a null title shows only text. For example, title "A" with text
        // "B" shows "A" and "B" on two lines.
        showShort(title == null ? text : title + "\n" + text);
    }

    /** 同 show(context, title, text) */
    public static void showToast(Context context, String title, String text) {
        show(context, title, text);
    }

    /**
     * 长时间显示Toast
     *
     * @param text     显示内容
     */
    public static void showLong(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     *
     * @param resId 资源ID
     */
    public static void showLongResource(@StringRes final int resId) {
        showResourceText(resId, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     *
     * @param resId  资源ID
     * @param args   参数
     */
    public static void showLongResourceFormat(@StringRes final int resId, final Object... args) {
        showResourceFormatted(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * 长时间显示Toast
     *
     * @param format  格式化内容
     * @param args    参数
     */
    public static void showLongFormat( final String format, final Object... args) {
        showFormatted(format, Toast.LENGTH_LONG,  args);
    }

    /**
     * 短时间显示View
     *
     * @param layout 布局文件
     * @return 显示的View
     */
    public static View createShortView(@LayoutRes final int layout) {
        // Because showView posts, the toast appears slightly later. Changes made to the returned
        // view right after this call are still visible, and a second call with the same layout
        // returns the same view object.
        View view = inflateView(layout);
        showView(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * 长时间显示View
     *
     * @param layout 布局文件
     * @return 显示的View
     */
    public static View createLongView(@LayoutRes final int layout) {
        View view = inflateView(layout);
        showView(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * 取消当前Toast
     */
    public static void cancel() {
        // Runs on the calling thread, not through the handler. It clears the field so the next
        // show starts from a fresh toast.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 从资源ID中获取消息展示
     *
     * @param resId    资源ID
     * @param duration 时长
     */
    private static void showResourceText(@StringRes final int resId, final int duration) {
        final CharSequence text = AppContext.getContext().getResources().getText(resId);
        // getText can carry styled text, but toString drops the styling before display.
        showText(text.toString(), duration);
    }

    /**
     * 取字符串中取消息并格式化展示内容
     * @param resId    资源ID
     * @param duration 时长
     * @param args     参数
     */
    private static void showResourceFormatted(@StringRes final int resId, final int duration,
                                              Object... args) {
        final String text = AppContext.getContext().getResources()
                .getString(resId);
        // The resource string is a format pattern. Args must match its placeholders or
        // String.format throws inside this call.
        showText(String.format(text, args), duration);
    }

    /**
     * 格式化显示文本内容
     * @param format   格式内容
     * @param duration 时长
     * @param args     参数
     */
    private static void showFormatted(String format, final int duration,
                                      final Object... args) {
        showText(String.format(format, args), duration);
    }

    /***
     * 显示文本内容
     */
    private static void showText(final CharSequence text, final int duration) {
        // Posting keeps toast creation on the main thread, so background callers work too. text
        // and duration are captured as finals for the runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first makes rapid calls replace each other instead of piling up.
                ToastUtils.cancel();
                toast = Toast.makeText(AppContext.getContext(), text, duration);
                // A text toast has no view from API 30 on; it is then shown unstyled.
                if (toast.getView() != null) {
                    TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                    // The default appearance is reset before textColor is set, so that colour is
                    // the last one applied.
                    TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance);
                    textView.setTextColor(textColor);
                    // applyStyle is reached only when a view exists, because it reads and changes
                    // that view.
                    applyStyle();
                }
                toast.show();
            }
        });
    }

    /***
     * 显示视图
     */
    private static void showView(final View view, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.cancel();
                toast = new Toast(AppContext.getContext());
                toast.setView(view);
                toast.setDuration(duration);
                // The caller's view goes through the same styling, so a set background colour or
                // resource also replaces or tints its root background.
                applyStyle();
                toast.show();
            }
        });
    }

    /***
     * 设置显示位置和背景
     */
    @SuppressWarnings("deprecation")
    private static void applyStyle() {
        // Expects a toast with a view. A background resource takes priority; otherwise the colour
        // tints the existing background with SRC_IN, which keeps its shape and alpha.
        View view = toast.getView();
        if (backgroundRes != -1) {
            view.setBackgroundResource(backgroundRes);
        } else if (view.getBackground() != null) {
            view.getBackground().setColorFilter(new PorterDuffColorFilter(backgroundColor,
                    PorterDuff.Mode.SRC_IN));
        }
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /***
     * 加载视图
     */
    private static View inflateView(@LayoutRes final int layoutId) {
        View view;
        // 弱引用缓存已存在View，不用每次都new
        if (ToastUtils.layoutId == layoutId && viewRef != null) {
            view = viewRef.get();
            if (view != null) {
                return view;
            }
        }
        LayoutInflater inflate = (LayoutInflater) AppContext.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root element's layout params are not applied.
        view = inflate.inflate(layoutId, null);
        viewRef = new WeakReference<>(view);
        ToastUtils.layoutId = layoutId;
        return view;
    }


}
