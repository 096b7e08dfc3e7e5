// Replacement for OkServer 2.x (com.lzy.net:okserver): download listener, called on the main thread; one per tag on a task.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    /** 成功添加任务的回调 */
    public abstract void onStart(Progress progress);

    /** 下载进行中回调（也用于等待、暂停等状态变化） */
    public abstract void onProgress(Progress progress);

    /** 下载出错的回调，异常在 progress.exception */
    public abstract void onError(Progress progress);

    /** 下载完成的回调 */
    public abstract void onFinish(File file, Progress progress);

    /** 被移除的回调 */
    public abstract void onRemove(Progress progress);
}
