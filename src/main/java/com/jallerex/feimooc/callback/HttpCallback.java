/*
 * String-response callback for the OkHttp utils library. It forwards onResponse to onSuccess and
 * onError to onFailure, and both of those do nothing by default. Subclasses override either pair
 * and keep the Context for their own use.
 */
package com.jallerex.feimooc.callback;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description:旧版页面的请求回调，响应为文本。
 * 子类重写 onResponse/onError，或重写 onSuccess/onFailure（默认的 onResponse/onError 转给它们）。
 */
public class HttpCallback extends StringCallback {
    protected final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(call, e, id);
    }

    public void onSuccess(String response, int id) {
    }

    public void onFailure(Call call, Exception e, int id) {
    }
}
