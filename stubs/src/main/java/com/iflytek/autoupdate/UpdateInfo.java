// Stand-in for iFlytek auto-update: result of an update check.
package com.iflytek.autoupdate;

public class UpdateInfo {

    private final UpdateType updateType;
    private final String updateVersion;

    UpdateInfo(UpdateType updateType, String updateVersion) {
        this.updateType = updateType;
        this.updateVersion = updateVersion;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }
}
