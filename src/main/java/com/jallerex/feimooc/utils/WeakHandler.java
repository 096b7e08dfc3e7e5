/*
 * A Handler that reaches its callback only through a WeakReference, so queued messages do not keep
 * the callback alive. handleMessage forwards each message while the callback is still reachable
 * and otherwise drops it.
 */
package com.jallerex.feimooc.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class  WeakHandler<T extends Handler.Callback> extends Handler {
    protected WeakReference<T> callbackRef;

    public WeakHandler(WeakReference<T> callbackRef){
        super();
        this.callbackRef = callbackRef;
    }

    public WeakHandler(T callback){
        super();
        this.callbackRef = new WeakReference<T>(callback);
    }

    public T getCallback() {
        // 获取回调对象
        return callbackRef.get();
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        T callback = getCallback();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
