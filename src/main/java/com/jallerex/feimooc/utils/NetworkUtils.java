/*
 * Reports whether the device has a connected network, reading ConnectivityManager through the
 * application context held by AppContext, so callers need no Context.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断，使用 AppContext 持有的 Application Context。
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前有已连接的网络时返回 true。
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as offline, and a network that exists but is not yet
        // connected also gives false.
        return info != null && info.isConnected();
    }
}
