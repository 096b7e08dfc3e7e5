/*
 * Adds nothing to HttpCallback; it only passes the Context up to it.
 */
package com.jallerex.feimooc.callback;

import android.content.Context;

/**
 * Description:同 HttpCallback
 */
public class RequestCallback extends HttpCallback {

    public RequestCallback(Context context) {
        super(context);
    }
}
