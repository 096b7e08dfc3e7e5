// Stand-in for the Apowersoft DLNA sender: connection to a renderer (errorCode 2000 = connected).
package com.apowersoft.dlnasender.api.listener;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int errorCode);
}
