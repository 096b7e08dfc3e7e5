// Replacement for okhttputils (hongyang, com.zhy:okhttputils): a built request ready to run (or cancel) on OkHttpUtils' client.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The library's per-request timeouts (readTimeOut, writeTimeOut, connTimeOut) are absent, so every
 * call runs with the shared client's settings.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Request getRequest() {
        return request;
    }

    public synchronized Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    /** 每次执行都用一个新的 Call */
    public void execute(Callback callback) {
        synchronized (this) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        if (callback != null) {
            callback.onBefore(request, id);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        Call current;
        synchronized (this) {
            current = call;
        }
        if (current != null) {
            current.cancel();
        }
    }
}
