// Stand-in for iFlytek auto-update (IFlytekUpdate): no update service; every check answers "no update needed".
package com.iflytek.autoupdate;

import android.content.Context;

public class IFlytekUpdate {

    private static IFlytekUpdate instance;

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (instance == null) instance = new IFlytekUpdate();
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setParameter(String key, String value) {
    }

    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        if (listener != null) listener.onResult(0, new UpdateInfo(UpdateType.NoNeed, ""));
    }

    /** 只有有更新时才会被调用；这里从不出现更新，什么也不显示 */
    public void showUpdateInfo(Context context, UpdateInfo info) {
    }
}
