/*
 * Keeps one application-wide Context in a static field for helpers that have no Context of their
 * own.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

/**
 * 全局 Application Context 的持有者。MyApplication.onCreate 最先调用 init，
 * 之后 SpUtils、ToastUtils 等工具类通过 getContext() 取用。
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        // The application context is kept when available, so an activity passed in is not held in
        // the static field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            // Fails with IllegalStateException rather than handing back null.
            throw new IllegalStateException("AppContext.init() has not been called");
        }
        return context;
    }
}
