// Stand-in for the Apowersoft DLNA sender: result of each control call, by method name.
package com.apowersoft.dlnasender.api.listener;

public interface WXDLNAMethodCallback {
    void onSuccess(String method, Object obj);

    void onFailure(String method, int errorCode, String msg);
}
