// Stand-in for Umeng share (ShareAction): nothing is ever shared; the listener hears onCancel (board) or onError (platform).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text, title, targetUrl;
    private Object media;

    /**
     * The activity is ignored; the library uses it to show the share board.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The with* content is stored but never read or sent.
     */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    /** 分享面板：没有可用平台，面板立即关闭，回调 onCancel */
    public void open() {
        if (callback != null) callback.onCancel(displayList.length > 0 ? displayList[0] : null);
    }

    public void close() {
    }

    /** 直接分享到 platform：平台客户端不可用，回调 onError；未选平台时什么也不做 */
    public void share() {
        if (callback == null || platform == null) return;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException("share service not available"));
    }
}
