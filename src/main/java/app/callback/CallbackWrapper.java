/*
 * Forwards OkGo string responses, on success and on error, to the wrapped JsonCallback. A null
 * callback is accepted, and in that case each response is dropped without notice.
 */
package app.callback;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 把调用方的 JsonCallback 包一层再交给 OkGo 执行：成功、失败都转给被包装的回调。
 */
public class CallbackWrapper extends StringCallback {

    private final JsonCallback callback;

    public CallbackWrapper(JsonCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<String> response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Response<String> response) {
        if (callback != null) {
            callback.onError(response);
        }
    }
}
