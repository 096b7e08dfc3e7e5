/*
 * Subclass that adds nothing to callback.HttpCallback beyond passing the context to its
 * constructor.
 */
package com.jallerex.feimooc.listener;

import android.content.Context;

/**
 * Description:同 callback.HttpCallback
 */
public class HttpCallback extends com.jallerex.feimooc.callback.HttpCallback {

    public HttpCallback(Context context) {
        super(context);
    }
}
