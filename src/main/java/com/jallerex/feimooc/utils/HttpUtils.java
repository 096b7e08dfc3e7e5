/*
 * Single static entry that returns a new token-carrying HttpRequestBuilder on each call.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

/**
 * Description:请求入口，同 HttpRequestBuilder.with
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static HttpRequestBuilder request(Context context) {
        return HttpRequestBuilder.with(context);
    }
}
