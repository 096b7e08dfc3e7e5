// Stand-in for iFlytek auto-update: kind of update found.
package com.iflytek.autoupdate;

public enum UpdateType {
    NoNeed
}
