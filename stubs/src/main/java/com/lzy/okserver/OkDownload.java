// Replacement for OkServer 2.x (com.lzy.net:okserver): registry of download tasks (one per tag) and their thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks live in memory; their Progress records are kept by com.lzy.okgo.db.DownloadManager once
 * DownloadTask.save() has been called. restore(...) turns stored records back into tasks, reusing a
 * live task of the same tag.
 */
public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;
    private final XExecutor executor;
    private final Map<String, DownloadTask> taskMap;

    /**
     * Unlike OkServer, whose constructor also loads the stored unfinished downloads from
     * DownloadManager and resets any left waiting, loading or paused to NONE, this stub reads no
     * stored records, so a record saved during a download keeps its old status.
     */
    private OkDownload() {
        folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        new File(folder).mkdirs();
        executor = new XExecutor(3);
        taskMap = Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** 创建任务；同一个 tag 已有任务时返回已有的 */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                map.put(tag, task);
            }
            return task;
        }
    }

    /** 从数据库中恢复任务 */
    public static DownloadTask restore(Progress progress) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            DownloadTask task = map.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                map.put(progress.tag, task);
            }
            return task;
        }
    }

    /** 从数据库中恢复任务 */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }

    /** 开始所有任务 */
    public void startAll() {
        for (DownloadTask task : snapshot()) {
            task.start();
        }
    }

    /** 暂停全部任务：先暂停等待中的，再暂停下载中的 */
    public void pauseAll() {
        List<DownloadTask> tasks = snapshot();
        for (DownloadTask task : tasks) {
            if (task.progress.status != Progress.LOADING) task.pause();
        }
        for (DownloadTask task : tasks) {
            if (task.progress.status == Progress.LOADING) task.pause();
        }
    }

    private List<DownloadTask> snapshot() {
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }

    public String getFolder() {
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        new File(folder).mkdirs();
        return this;
    }

    public XExecutor getExecutor() {
        return executor;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        executor.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        executor.removeOnAllTaskEndListener(listener);
    }
}
