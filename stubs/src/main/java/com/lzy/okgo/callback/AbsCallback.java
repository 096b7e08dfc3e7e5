// Replacement for OkGo 3.x (com.lzy.net:okgo): Callback with empty defaults.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable throwable = response.getException();
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public void onFinish() {
    }
}
