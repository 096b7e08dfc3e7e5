/*
 * Runs file downloads through FileDownloader and passes each task event on to registered
 * listeners. startDownload builds a task whose listener is the shared dispatcher, starts it, and
 * remembers it with its headers under the task id. resumeAll walks those remembered tasks and
 * starts fresh ones for any that are paused or failed. On some events the dispatcher writes status
 * and bytes to the download database before it notifies listeners, so the stored record is updated
 * ahead of the callbacks.
 */
package com.jallerex.feimooc.utils;

import com.jallerex.feimooc.db.ClassDetialDao;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:旧版页面的下载（FileDownloader 上）：开始下载、恢复没下完的任务，把每个任务的状态变化转给所有监听者。
 */
public class DownloadManager {
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static DownloadManager instance;

    private final List<DownloadListener> listeners = new ArrayList<>();
    /** 本次运行开始过的任务和它们的请求头（按任务 id），供 resumeAll 重新开始 */
    private final Map<Integer, BaseDownloadTask> started = new LinkedHashMap<>();
    /**
     * May hold null when a download had no headers; resumeAll passes that null back, which adds no
     * headers.
     */
    private final Map<Integer, Map<String, String>> startedHeaders = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** 下载 url 到 path（pathAsDirectory 为 true 时 path 是目录），带上 headers；返回已开始的任务 */
    public BaseDownloadTask startDownload(String url, String path, boolean pathAsDirectory, Map<String, String> headers) {
        // Every task shares the dispatcher as its listener, so one set of DownloadListeners sees
        // all downloads.
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path, pathAsDirectory).setListener(dispatcher);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null value are skipped rather than sent as headers.
                if (header.getValue() != null) task.addHeader(header.getKey(), header.getValue());
            }
        }
        task.start();
        // Stored after start, keyed by task id; a later task with the same id replaces the entry,
        // and the LinkedHashMap keeps its original place in iteration order.
        started.put(task.getId(), task);
        startedHeaders.put(task.getId(), headers);
        return task;
    }

    public BaseDownloadTask download(String url, String path, boolean pathAsDirectory, Map<String, String> headers) {
        return startDownload(url, path, pathAsDirectory, headers);
    }

    /** 重新开始本次运行里暂停或出错的任务 */
    public void resumeAll() {
        // Iterates a copy because startDownload writes to started during the loop; tasks in any
        // other status are left alone.
        for (BaseDownloadTask task : new ArrayList<>(started.values())) {
            if (task.getStatus() == FileDownloadStatus.paused || task.getStatus() == FileDownloadStatus.error) {
                startDownload(task.getUrl(), task.getPath(), task.isPathAsDirectory(), startedHeaders.get(task.getId()));
            }
        }
    }

    public void addListener(DownloadListener listener) {
        // Adding the same listener twice is ignored, so it is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    private final FileDownloadListener dispatcher = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            record(task);
            // Each event walks a copy of the list so a listener can remove itself inside the
            // callback; the specific method always runs before onStatusChanged.
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onPending(task); l.onStatusChanged(task); }
        }

        @Override
        protected void started(BaseDownloadTask task) {
            // Start, progress and warn events are passed on without a database write.
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onStarted(task); l.onStatusChanged(task); }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            record(task);
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onConnected(task); l.onStatusChanged(task); }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onProgress(task); l.onStatusChanged(task); }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            record(task);
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onCompleted(task); l.onStatusChanged(task); }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            record(task);
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onProgress(task); l.onStatusChanged(task); }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            record(task);
            for (DownloadListener l : new ArrayList<>(listeners)) { l.onError(task, e); l.onStatusChanged(task); }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // A warning reaches listeners only through onStatusChanged.
            for (DownloadListener l : new ArrayList<>(listeners)) l.onStatusChanged(task);
        }
    };

    /** 任务排队、连上、完成、暂停、出错时把状态和已下载的大小记进下载记录：页面和下次启动时的继续下载从记录里读 */
    private static void record(BaseDownloadTask task) {
        // A new DAO is opened and closed for each event; AppContext must already be initialised,
        // or getContext throws.
        ClassDetialDao dao = new ClassDetialDao(AppContext.getContext());
        dao.updateDownload(task.getId(), task.getStatus(), task.getLargeFileSoFarBytes());
        dao.close();
    }

    /** 任务状态的回调，页面只重写要用的；每次状态变化还会调 onStatusChanged */
    public interface DownloadListener {
        default void onPending(BaseDownloadTask task) {
        }

        default void onStarted(BaseDownloadTask task) {
        }

        default void onConnected(BaseDownloadTask task) {
        }

        default void onProgress(BaseDownloadTask task) {
        }

        default void onCompleted(BaseDownloadTask task) {
        }

        default void onStatusChanged(BaseDownloadTask task) {
        }

        default void onError(BaseDownloadTask task, Throwable e) {
        }
    }
}
