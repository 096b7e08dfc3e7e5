// Stand-in for iFlytek auto-update: update check callback (errorCode 0 = check done).
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    void onResult(int errorCode, UpdateInfo result);
}
