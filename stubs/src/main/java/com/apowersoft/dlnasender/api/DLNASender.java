// Stand-in for the Apowersoft DLNA sender (DLNASender): the service starts, but browsing finds no renderer (unless a test lists some) and no cast happens.
package com.apowersoft.dlnasender.api;

import android.os.Handler;
import android.os.Looper;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.apowersoft.dlnasender.api.bean.MediaInfo;
import com.apowersoft.dlnasender.api.listener.DLNADeviceConnectListener;
import com.apowersoft.dlnasender.api.listener.DLNARegistryListener;
import com.apowersoft.dlnasender.api.listener.WXDLNAMethodCallback;

import java.util.ArrayList;
import java.util.List;

public class DLNASender {

    public interface DLNAInitCallback {
        void onSuccess(int statusCode);

        void onFailure(int statusCode, String message);
    }

    private static final DLNASender INSTANCE = new DLNASender();
    private static final int NO_DEVICE = -1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<WXDLNAMethodCallback> callbacks = new ArrayList<>();
    private DLNARegistryListener registryListener;
    private static final List<DeviceInfo> devicesForTest = new ArrayList<>();

    public static DLNASender getInstance() {
        return INSTANCE;
    }

    /** 异步回报初始化成功（调用方在回调里才注册监听） */
    public void initService(final DLNAInitCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(0);
            }
        });
    }

    public void addCallback(WXDLNAMethodCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void registerDeviceListener(DLNARegistryListener listener) {
        this.registryListener = listener;
    }

    /** 只供测试调用：之后的浏览结果里列出这些设备（连接它们照样失败） */
    public static void setDevicesForTest(List<DeviceInfo> devices) {
        devicesForTest.clear();
        devicesForTest.addAll(devices);
    }

    /** 浏览结果：没有设备（测试设过的除外） */
    public void startBrowser() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (registryListener != null) registryListener.onDeviceChanged(new ArrayList<DeviceInfo>(devicesForTest));
            }
        });
    }

    public void stopBrowser() {
    }

    public void connectDevice(final DeviceInfo deviceInfo, final DLNADeviceConnectListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Always reports -1, never the 2000 that means connected, so every connection
                // fails here, where the real sender links to the renderer.
                if (listener != null) listener.onConnect(deviceInfo, NO_DEVICE);
            }
        });
    }

    public DLNASender setDataSource(MediaInfo mediaInfo, String id) {
        // Ignores both arguments in this stub and only returns itself, whereas the real sender
        // takes the media to cast.
        return this;
    }

    public void startDLNACast() {
        fail("StartCast");
    }

    public void play() {
        fail("Play");
    }

    public void pause() {
        fail("Pause");
    }

    public void seekTo(long seconds) {
        fail("SeekTo");
    }

    public void getCurrentPosition() {
        fail("GetPosition");
    }

    public void stopDLNA() {
    }

    private void fail(String method) {
        for (WXDLNAMethodCallback callback : new ArrayList<>(callbacks)) {
            callback.onFailure(method, NO_DEVICE, "no device connected");
        }
    }
}
