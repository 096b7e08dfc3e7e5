// Stand-in for the Lelink cast SDK (LelinkSourceSDK): there is no cast network; browsing finds only devices a test adds.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    /** 测试专用：浏览时"发现"的设备 */
    private static final List<LelinkServiceInfo> testDevices = new ArrayList<>();

    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private LelinkServiceInfo playingDevice;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** 绑定投屏服务：本替代品没有服务可连，绑定总是成功，浏览只找到测试加入的设备 */
    public void bindSdk(android.content.Context context, IBindSdkListener listener) {
        listener.onBindCallback(true);
    }

    public static synchronized void addTestDevice(LelinkServiceInfo info) {
        testDevices.add(info);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    /** 报告一次浏览结果：测试加入的设备（通常为空列表） */
    public void startBrowse() {
        List<LelinkServiceInfo> found;
        synchronized (LelinkSourceSDK.class) {
            found = new ArrayList<>(testDevices);
        }
        if (browseListener != null) browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
    }

    public void stopBrowse() {
    }

    /** 只有测试加入的设备能"连上并开始播放"；其他设备回调 onError */
    public void startPlayMedia(LelinkPlayerInfo info) {
        LelinkServiceInfo device = info == null ? null : info.getLelinkServiceInfo();
        boolean known;
        synchronized (LelinkSourceSDK.class) {
            known = device != null && testDevices.contains(device);
        }
        if (!known) {
            if (playListener != null) playListener.onError(-1, -1);
            return;
        }
        playingDevice = device;
        if (connectListener != null) connectListener.onConnect(device, 1);
        if (playListener != null) {
            playListener.onLoading();
            playListener.onStart();
        }
    }

    public void stopPlay() {
        if (playingDevice == null) return;
        playingDevice = null;
        if (playListener != null) playListener.onStop();
    }
}
