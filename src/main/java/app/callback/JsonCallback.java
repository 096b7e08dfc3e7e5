package app.callback;

import com.lzy.okgo.callback.StringCallback;

/**
 * 接口请求的回调：服务器返回的 JSON 原文以字符串交给 onSuccess(Response&lt;String&gt;) 自行解析；
 * onError(Response&lt;String&gt;) 可选覆写，默认打印异常。
 * 由 HttpPostUtils / RequestFactory 发出的请求使用，回调都在主线程。
 */
public abstract class JsonCallback extends StringCallback {

    public JsonCallback() {
    }
}
