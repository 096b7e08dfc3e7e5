// Stand-in for the Apowersoft DLNA sender: device list changes (override what you need).
package com.apowersoft.dlnasender.api.listener;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;

import java.util.List;

public abstract class DLNARegistryListener {

    public void onDeviceChanged(List<DeviceInfo> deviceInfos) {
    }

    public void onRenderDeviceChanged(List<DeviceInfo> deviceInfos) {
    }
}
