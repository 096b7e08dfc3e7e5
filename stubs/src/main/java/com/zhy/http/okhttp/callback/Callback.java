// Replacement for okhttputils (hongyang, com.zhy:okhttputils): request callback; onBefore on the caller's thread, the rest on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** 请求发出前 */
    public void onBefore(Request request, int id) {
    }

    /** 请求结束后（成功或失败之后） */
    public void onAfter(int id) {
    }

    /** 默认 2xx 才算成功 */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** 子线程中把响应转换成 T */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public static Callback CALLBACK_DEFAULT = new Callback() {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
