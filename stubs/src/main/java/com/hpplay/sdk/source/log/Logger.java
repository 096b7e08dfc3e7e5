// Stand-in for the Lelink cast SDK: its log helper, writing to android.util.Log.
package com.hpplay.sdk.source.log;

import android.util.Log;

public class Logger {

    public static void logException(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
