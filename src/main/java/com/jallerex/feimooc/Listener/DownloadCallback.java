package com.jallerex.feimooc.Listener;

import java.io.File;

/**
 * 图片下载结果回调（主线程）。失败时 file 为 null。
 */
public interface DownloadCallback {

    void onDownloaded(File file);
}
