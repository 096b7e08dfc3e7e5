/*
 * Subclass of WebViewActivity that answers the page's file-chooser requests by opening a system
 * picker for one image and passing the chosen Uri back to the page.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 亲子游戏网页（extra "webUrl"）。与 WebViewActivity 相同，另外让网页的文件选择框
 * （上传照片）从相册选一张图片。
 */
public class WebViewWithPhoto extends WebViewActivity {

    /**
     * Lets onActivityResult pick out the result of this page's image picker.
     */
    private static final int REQUEST_PHOTO = 1;

    /**
     * Holds the page's pending chooser callback between showFileChooser and onActivityResult. It
     * is non-null only while a pick is outstanding.
     */
    private ValueCallback<Uri[]> photoCallback;

    @Override
    protected boolean showFileChooser(ValueCallback<Uri[]> callback) {
        // 上一次未完成的选择先结束，WebView 才会再次发起
        if (photoCallback != null) {
            photoCallback.onReceiveValue(null);
        }
        photoCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Returning true below means this activity now owns the callback and must answer it in
        // onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PHOTO);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO || photoCallback == null) {
            return;
        }
        // A cancelled pick, missing data or a null Uri all become null.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        // 取消时也要回调 null，否则网页的选择框不会再响应
        photoCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared after answering, so a late or repeated result cannot call the same callback
        // twice.
        photoCallback = null;
    }
}
