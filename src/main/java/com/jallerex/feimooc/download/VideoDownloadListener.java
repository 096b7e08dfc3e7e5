/*
 * Download listener that ignores every callback and does nothing beyond carrying its tag.
 */
package com.jallerex.feimooc.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

import com.lzy.okserver.download.DownloadListener;

public class VideoDownloadListener extends DownloadListener {

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {


    }

    @Override
    public void onError(Progress progress) {

    }

    @Override
    public void onFinish(File file, Progress progress) {

    }

    @Override
    public void onRemove(Progress progress) {

    }

    /**
     * Every instance carries this same fixed tag string, which is what register and unRegister key
     * on.
     */
    public VideoDownloadListener() {
        super("VideoDownloadListener");
    }
}
