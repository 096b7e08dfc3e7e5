// Replacement for OkServer 2.x (com.lzy.net:okserver): one download streamed to folder/fileName through OkGo's OkHttpClient, with resume, pause and listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.PriorityRunnable;
import com.lzy.okserver.task.XExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Status goes NONE → WAITING (queued) → LOADING → FINISH / PAUSE / ERROR. The record is written to
 * DownloadManager by save(); later state changes only update a saved record.
 */
public class DownloadTask implements Runnable {
    private static final int BUFFER_SIZE = 8192;
    /** 进度回调的最小间隔，毫秒 */
    private static final long REFRESH_TIME = 300;

    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private final XExecutor executor;
    private PriorityRunnable priorityRunnable;
    /** start()/remove() bump it, so a worker of an earlier start stops quietly */
    private volatile int generation;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.date = System.currentTimeMillis();
        progress.request = request;
        executor = OkDownload.getInstance().getExecutor();
    }

    /** 由数据库记录恢复的任务 */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        // a stored record has no thread running it in this process
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        executor = OkDownload.getInstance().getExecutor();
    }

    public DownloadTask fileName(String fileName) {
        if (fileName != null && fileName.trim().length() > 0) {
            progress.fileName = fileName;
        }
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** 写入（替换）数据库中的记录 */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** 同一个 tag 的监听只保留最后注册的 */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        if (tag != null) listeners.remove(tag);
    }

    /**
     * This stub starts a task whether or not save() was called; OkServer's own start() throws
     * IllegalStateException when the task is not in OkDownload or its record is not in
     * DownloadManager.
     */
    public void start() {
        synchronized (this) {
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    generation++;
                    postOnStart();
                    postWaiting();
                    priorityRunnable = new PriorityRunnable(progress.priority, this);
                    executor.execute(priorityRunnable);
                    break;
                case Progress.FINISH:
                    File file = progress.filePath == null ? null : new File(progress.filePath);
                    if (file != null && file.exists() && file.length() == progress.totalSize) {
                        postOnFinish(file);
                    } else {
                        postOnError(new IOException("the file of the task with tag:" + progress.tag
                                + " may be invalid or damaged"));
                    }
                    break;
                default:
                    // WAITING or LOADING: already on its way
                    break;
            }
        }
    }

    public void pause() {
        if (priorityRunnable != null) executor.remove(priorityRunnable);
        synchronized (this) {
            if (progress.status == Progress.WAITING) {
                postPause();
            } else if (progress.status == Progress.LOADING) {
                // the worker sees the status, stops and reports the pause
                progress.speed = 0;
                progress.status = Progress.PAUSE;
            }
            // Cancelling the running call is extra in this stub; OkServer's own pause() only
            // removes the queued job and changes the status, and its worker stops at the next read
            // of the loop.
            Call running = call;
            if (running != null) running.cancel();
        }
    }

    /** 删除任务：停止下载、删除记录，isDeleteFile 为 true 时同时删除文件 */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        synchronized (this) {
            generation++;
        }
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        try {
            DownloadManager.getInstance().delete(progress.tag);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        postOnRemove();
        return task;
    }

    @Override
    public void run() {
        final int gen;
        synchronized (this) {
            gen = generation;
            if (progress.status != Progress.WAITING) return;
        }
        long startPosition = progress.currentSize;
        File file = progress.filePath == null ? null : new File(progress.filePath);
        if (startPosition < 0 || (startPosition > 0 && (file == null || file.length() < startPosition))) {
            // the partial file is gone: download again from the beginning
            startPosition = 0;
        }

        okhttp3.Response response = null;
        RandomAccessFile out = null;
        InputStream in = null;
        boolean loading = false;
        try {
            Request<?, ? extends Request> request = progress.request != null
                    ? progress.request : OkGo.<File>get(progress.url);
            okhttp3.Request.Builder builder = request.generateRequest().newBuilder();
            if (startPosition > 0) builder.header("Range", "bytes=" + startPosition + "-");
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            response = call.execute();

            int code = response.code();
            ResponseBody body = response.body();
            if (code == 404 || code >= 500 || body == null) {
                throw new IOException("network error! http response code is " + code);
            }
            if (startPosition > 0 && code != 206) {
                startPosition = 0; // the server sent the whole file
            }
            long length = body.contentLength();
            if (startPosition == 0) {
                progress.totalSize = length;
            } else if (progress.totalSize <= 0 && length >= 0) {
                progress.totalSize = startPosition + length;
            }
            if (progress.fileName == null || progress.fileName.trim().length() == 0) {
                progress.fileName = getNetFileName(response, progress.url);
            }
            File folder = new File(progress.folder);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("create folder failed: " + progress.folder);
            }
            if (progress.filePath == null || progress.filePath.length() == 0) {
                file = new File(folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }
            if (startPosition == 0 && file.exists()) file.delete();

            out = new RandomAccessFile(file, "rw");
            out.setLength(startPosition);
            out.seek(startPosition);
            synchronized (this) {
                if (gen != generation || progress.status != Progress.WAITING) return;
                progress.currentSize = startPosition;
                loading = true;
                postLoading();
            }

            in = body.byteStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            long lastRefreshTime = System.currentTimeMillis();
            long tempSize = 0;
            int len;
            while (gen == generation && progress.status == Progress.LOADING && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                tempSize += len;
                long now = System.currentTimeMillis();
                long diff = now - lastRefreshTime;
                if (diff >= REFRESH_TIME) {
                    progress.speed = tempSize * 1000 / diff;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    tempSize = 0;
                    lastRefreshTime = now;
                    synchronized (this) {
                        if (gen == generation && progress.status == Progress.LOADING) postLoading();
                    }
                }
            }
        } catch (Exception e) {
            synchronized (this) {
                if (gen != generation) return;
                if (progress.status == Progress.PAUSE) {
                    if (loading) postPause();
                } else {
                    postOnError(e);
                }
            }
            return;
        } finally {
            call = null;
            closeQuietly(in);
            closeQuietly(out);
            closeQuietly(response);
        }

        synchronized (this) {
            if (gen != generation) return;
            if (progress.status == Progress.PAUSE) {
                postPause();
            } else if (progress.status == Progress.LOADING) {
                if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
                if (file.length() == progress.totalSize) {
                    postOnFinish(file);
                } else {
                    postOnError(new IOException("the length of the downloaded file " + file.length()
                            + " differs from the total size " + progress.totalSize));
                }
            } else {
                postOnError(new IOException("unknown error, status " + progress.status));
            }
        }
    }

    private void postOnStart() {
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postWaiting() {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        updateDatabase();
        postProgress();
    }

    private void postLoading() {
        progress.status = Progress.LOADING;
        updateDatabase();
        postProgress();
    }

    private void postPause() {
        progress.speed = 0;
        if (progress.totalSize > 0) progress.fraction = (float) progress.currentSize / progress.totalSize;
        progress.status = Progress.PAUSE;
        updateDatabase();
        postProgress();
    }

    private void postOnError(final Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final File file) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private void postOnRemove() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onRemove(progress);
                }
                listeners.clear();
            }
        });
    }

    private void postProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private static void runOnUiThread(Runnable runnable) {
        OkGo.runOnUiThread(runnable);
    }

    private void updateDatabase() {
        try {
            DownloadManager.getInstance().update(progress);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** 文件名：Content-Disposition 里的 filename，否则取地址的最后一段 */
    private static String getNetFileName(okhttp3.Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length()).trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end).trim();
                name = name.replace("\"", "");
                if (name.length() > 0) return name;
            }
        }
        if (url != null) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) path = path.substring(0, query);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.length() > 0) return name;
        }
        return "nofilename";
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
